/*
 * Checks the personal-centre tab of MainActivity for the logged-in technician: the name, the
 * referral field and the sex icon taken from the stub profile. It then checks that the rows open
 * the profile, settings and personal statistics screens. Each click is followed through follow,
 * which fails if a different screen was started.
 */
package com.gallabex.tech.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.gallabex.tech.R;
import com.gallabex.tech.module.main.ui.MainActivity;
import com.gallabex.tech.module.my.ui.SettingActivity;
import com.gallabex.tech.module.my.ui.UserInfoActivity;
import com.gallabex.tech.module.my.ui.statisc.SelfStaticsDataActivity;

import org.junit.Test;

public class MyCenterTest extends MyTestBase {

    @Test
    public void centreTabShowsProfileAndOpensItsScreens() {
        login(TECH_PHONE);
        MainActivity main = openCentreTab();

        assertEquals("张敏", text(main, R.id.tv_name));
        assertEquals("1002", text(main, R.id.tv_tuijian));
        ImageView sex = (ImageView) main.findViewById(R.id.iv_sex);
        // Compares the drawable's source resource id through its shadow, because the ImageView
        // holds a Drawable, not the id.
        assertEquals(R.drawable.mmshop_my_icon_female, shadowOf(sex.getDrawable()).getCreatedFromResId());

        click(main, R.id.layout_usercenter);
        follow(main, UserInfoActivity.class);
        click(main, R.id.iv_setting);
        follow(main, SettingActivity.class);
        // a level-2 technician sees her own figures
        click(main, R.id.layout_data);
        follow(main, SelfStaticsDataActivity.class);
    }
}
