/*
 * Tests the profile screen, opened fresh for the logged-in technician before each test. It covers
 * the fields and second shop from the stub profile, editing the nickname in an input dialog, and
 * editing the profile and reward texts in UpdateInfoActivity, which returns RESULT_OK to the info
 * screen. standInAlias reads alias_name from the stub server's record of the technician, to check
 * what was actually sent.
 */
package com.gallabex.tech.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.R;
import com.gallabex.tech.module.my.ui.UpdateInfoActivity;
import com.gallabex.tech.module.my.ui.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

public class UserInfoTest extends MyTestBase {
    UserInfoActivity info;

    @Before
    public void openInfo() {
        login(TECH_PHONE);
        info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    static String standInAlias() {
        return StubServer.get().state().tech(TECH_PHONE).optString("alias_name");
    }

    @Test
    public void infoScreenShowsFieldsAndTwoShops() {
        assertEquals("个人资料", text(info, R.id.title));
        assertEquals("小敏", text(info, R.id.tv_nick));
        assertEquals("女", text(info, R.id.tv_sex));
        assertEquals("美容", text(info, R.id.tv_server_type));
        assertEquals("擅长补水护理和肩颈按摩。", text(info, R.id.tv_profile));
        assertEquals("上海市静安区南京西路200号", text(info, R.id.tv_shop_address_2));
        assertEquals("周末 10:00-20:00", text(info, R.id.tv_week_2));
        // The second address block is visible because the stub profile has two shops.
        assertEquals(View.VISIBLE, info.findViewById(R.id.layou_address_2).getVisibility());
    }

    @Test
    public void nicknameIsSentShownAndSaved() {
        click(info, R.id.layout_nick);
        EditText nick = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_search_content);
        // The dialog is prefilled with the current nickname.
        assertEquals("小敏", nick.getText().toString());
        nick.setText("敏敏");
        clickDialog(R.id.btn_confirm);
        waitFor(() -> "敏敏".equals(text(info, R.id.tv_nick)));
        assertEquals("敏敏", standInAlias());
        // After success the new nickname appears in three places: the server record, the label and
        // the in-memory userInfo.
        assertEquals("敏敏", BaseApplication.getInstance().userInfo.aliasName);
    }

    @Test
    public void emptyNicknameSendsNothing() {
        click(info, R.id.layout_nick);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_search_content)).setText("");
        clickDialog(R.id.btn_confirm);
        // Leaves time for any request to go out, so the unchanged server value below shows that
        // nothing was sent.
        settle(500);
        assertEquals("昵称不能为空", toast());
        // The dialog stays open so the nickname can be corrected.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("小敏", standInAlias());
    }

    @Test
    public void editedProfileComesBackToInfoScreen() {
        click(info, R.id.layout_profile);
        // Peeked before follow consumes the start, so the same request can later receive the
        // result.
        Intent asked = shadowOf(info).peekNextStartedActivityForResult().intent;
        UpdateInfoActivity edit = follow(info, UpdateInfoActivity.class);
        assertEquals("简介", text(edit, R.id.title));
        type(edit, R.id.et_content, "十年经验");
        click(edit, R.id.btn_confirm);
        waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("十年经验", StubServer.get().state().tech(TECH_PHONE).optString("profile_info"));
        // the reward text is sent unchanged
        assertEquals("2015年技能比赛二等奖", StubServer.get().state().tech(TECH_PHONE).optString("award_info"));
        // The edit screen's result is not routed back on its own here; it is handed to the info
        // screen with the recorded request.
        shadowOf(info).receiveResult(asked, Activity.RESULT_OK, null);
        assertEquals("十年经验", text(info, R.id.tv_profile));
    }

    @Test
    public void emptyRewardIsRefused() {
        click(info, R.id.layout_reward);
        UpdateInfoActivity edit = follow(info, UpdateInfoActivity.class);
        type(edit, R.id.et_content, "");
        click(edit, R.id.btn_confirm);
        settle(300);
        assertEquals("请输入奖励描述", toast());
        // An empty reward is refused locally and the edit screen stays open.
        assertTrue(!edit.isFinishing());
    }
}
