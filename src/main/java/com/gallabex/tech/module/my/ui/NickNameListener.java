/*
 * When the nickname dialog is confirmed, starts AliasNameTask with the new nickname, reporting to
 * UserInfoActivity's handler, and shows a loading indicator while it runs.
 */
package com.gallabex.tech.module.my.ui;

import com.gallabex.tech.module.my.request.AliasNameTask;
import com.gallabex.tech.view.NickNameCallback;

class NickNameListener implements NickNameCallback {
    final UserInfoActivity activity;

    NickNameListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNickNameConfirmed(String newNickName) {
        new AliasNameTask(activity.messageHandler)
                .execute(newNickName);
        activity.showLoading();
    }
}
