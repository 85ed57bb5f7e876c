/*
 * Shows CreateRedBagActivity's ruleInput while the watched button is checked. When it is
 * unchecked, the field is set to GONE, so it also gives up its layout space.
 */
package com.gallabex.tech.module.share;

import android.view.View;
import android.widget.CompoundButton;

class ToggleVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final CreateRedBagActivity activity;

    ToggleVisibilityListener(CreateRedBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.ruleInput.setVisibility(View.VISIBLE);
        } else {
            activity.ruleInput.setVisibility(View.GONE);
        }
    }
}
