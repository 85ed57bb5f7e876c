/*
 * Opens CreateRedBagActivity from either share-way button and passes the chosen way in the
 * ShareType extra: 1 for btn_wx, 2 for btn_custom. Clicks on any other view start nothing.
 */
package com.gallabex.tech.module.share;

import android.content.Intent;
import android.view.View;

import com.gallabex.tech.R;

class SelectShareWayClickListener implements View.OnClickListener {

    final SelectShareWayActivity activity;

    SelectShareWayClickListener(SelectShareWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_wx:
                activity.startActivity(new Intent(activity, CreateRedBagActivity.class)
                                .putExtra("ShareType", 1)
                );
                break;
            case R.id.btn_custom:
                activity.startActivity(new Intent(activity, CreateRedBagActivity.class)
                                .putExtra("ShareType", 2)
                );
                break;
            default:
                break;
        }
    }
}
