/*
 * Covers the coupon ("red bag") flow. SelectShareWayActivity picks a ShareType, 1 from the WeChat
 * button and 2 from the customers button. CreateRedBagActivity builds a ShareParams and either
 * opens ShareToWxCustomActivity or, given a CustomerBean, sends the coupon straight to that
 * customer. ShareToWxCustomActivity then sends to the chosen customers or shares through ShareSDK.
 * The checks read StubServer state (coupons, wx_redbags) and ShareSDK.lastShare, which
 * Platform.share sets; every helper assumes login has already run.
 */
package com.gallabex.tech.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.gallabex.tech.AppTestBase;
import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.R;
import com.gallabex.tech.model.order.RedbagUser;
import com.gallabex.tech.module.share.CreateRedBagActivity;
import com.gallabex.tech.module.share.SelectShareWayActivity;
import com.gallabex.tech.module.share.ShareHomePageActivity;
import com.gallabex.tech.module.share.ShareToWxCustomActivity;
import com.gallabex.tech.module.share.model.ShareParams;
import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import stubserver.StubServer;

public class ShareTest extends AppTestBase {

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Queries the server on each call, so the counts before and after a send can be compared.
     */
    private static List<JSONObject> coupons(String userId) {
        return StubServer.get().state().where("coupons", "user_id", userId);
    }

    private static CreateRedBagActivity redBagForm(Intent intent) {
        CreateRedBagActivity form = Robolectric.buildActivity(CreateRedBagActivity.class, intent).setup().get();
        // Opens the coupon type popup; the shadow application keeps the popup, hence the lookup
        // through RuntimeEnvironment.
        form.findViewById(R.id.layout_type).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lvCouponType);
        // Picks the first type with a null view, which the form turns into project 3001.
        types.performItemClick(null, 0, 0);
        settle(100);
        // The 50 typed here becomes face value 5000 in ShareParams, so the amount travels in
        // hundredths.
        type(form, R.id.et_amount, "50");
        return form;
    }

    private static ShareToWxCustomActivity shareScreen(int shareType) {
        // Builds the params CreateRedBagActivity would pass, so the share screen can be tested
        // without going through the form.
        ShareParams bag = new ShareParams();
        bag.serviceProjectId = "3001";
        bag.faceValue = "5000";
        bag.beginTime = "2026.01.01";
        bag.endTime = "2026.02.01";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareToWxCustomActivity.class)
                .putExtra("ShareType", shareType).putExtra("CreateWeixinRedBean", bag);
        // visible() attaches the window, so the views are laid out and clicks reach them.
        return Robolectric.buildActivity(ShareToWxCustomActivity.class, intent).setup().visible().get();
    }

    @Test
    public void shareWayOpensTheFormForWeChatOrCustomers() {
        login(TECH_PHONE);
        SelectShareWayActivity way = Robolectric.buildActivity(SelectShareWayActivity.class).setup().get();
        int width = BaseApplication.getInstance().screenWidth;
        // The top image height scales with screen width at 310/640: a width of 640 gives 310, and
        // a width of 360 gives (int) 174.375 = 174.
        assertEquals((int) (310f * width / 640f), way.findViewById(R.id.iv_top).getLayoutParams().height);
        click(way, R.id.btn_wx);
        Intent next = shadowOf(way).getNextStartedActivity();
        assertEquals(CreateRedBagActivity.class.getName(), next.getComponent().getClassName());
        // With a default of 0, a missing extra fails the assert.
        assertEquals(1, next.getIntExtra("ShareType", 0));
        click(way, R.id.btn_custom);
        assertEquals(2, shadowOf(way).getNextStartedActivity().getIntExtra("ShareType", 0));
    }

    @Test
    public void builtRedBagGoesOnToTheShareScreen() {
        login(TECH_PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateRedBagActivity.class).putExtra("ShareType", 1);
        CreateRedBagActivity form = Robolectric.buildActivity(CreateRedBagActivity.class, intent).setup().get();
        // Submitting before a coupon type is chosen only gives the select-type toast.
        click(form, R.id.btn_appoint);
        assertEquals("请选择券类型~", toast());

        // A fresh form from the same intent, this time with the type and amount filled in.
        form = redBagForm(intent);
        assertEquals("面部护理", ((TextView) form.findViewById(R.id.tvCouponType)).getText().toString());
        // Ticking the rule box shows the rule field, whose text becomes the description in
        // ShareParams.
        click(form, R.id.cb_rule);
        assertEquals(View.VISIBLE, form.findViewById(R.id.et_rule).getVisibility());
        type(form, R.id.et_rule, "满100可用");
        click(form, R.id.btn_appoint);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(ShareToWxCustomActivity.class.getName(), next.getComponent().getClassName());
        ShareParams bag = (ShareParams) next.getSerializableExtra("CreateWeixinRedBean");
        assertEquals("3001", bag.serviceProjectId);
        assertEquals("5000", bag.faceValue);
        assertEquals("满100可用", bag.description);
        // beginTime is whatever the form shows as the begin date, so this check holds on any day.
        assertEquals(((TextView) form.findViewById(R.id.tvCouponBeginDate)).getText().toString(), bag.beginTime);
        assertEquals(1, next.getIntExtra("ShareType", 0));
    }

    @Test
    public void endDateBeforeBeginIsRefused() {
        login(TECH_PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateRedBagActivity.class).putExtra("ShareType", 1);
        CreateRedBagActivity form = redBagForm(intent);
        click(form, R.id.rlCouponEndDate);
        DatePicker picker = (DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.dp_date);
        // The picker opens on the current year.
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR), picker.getYear());
        // Months are zero-based, so 0 is January; this end date falls before the default begin
        // date.
        picker.updateDate(2020, 0, 5);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        settle(100);
        assertEquals("2020.01.05", ((TextView) form.findViewById(R.id.tvCouponEndDate)).getText().toString());
        click(form, R.id.btn_appoint);
        assertEquals("请选择正确的券日期~", toast());
    }

    @Test
    public void newCouponIsSentToTheOneCustomer() {
        login(TECH_PHONE);
        int before = coupons("2001").size();
        RedbagUser customer = new RedbagUser();
        customer.userId = "2001";
        // A CustomerBean instead of a ShareType makes the form send the coupon to that one
        // customer; the form finishes once the send succeeds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateRedBagActivity.class).putExtra("CustomerBean", customer);
        CreateRedBagActivity form = redBagForm(intent);
        click(form, R.id.btn_appoint);
        waitFor(form::isFinishing);
        assertEquals("发券成功", toast());
        assertEquals(before + 1, coupons("2001").size());
        // The new coupon is appended last, at index before.
        assertEquals("5000", coupons("2001").get(before).optString("face_value"));
    }

    @Test
    public void chosenCustomersGetTheCouponAndTheListPages() {
        login(TECH_PHONE);
        ShareToWxCustomActivity screen = shareScreen(2);
        PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.list);
        ListView list = pull.getRefreshableView();
        // The first page: 10 of the 12 customers.
        waitFor(() -> list.getAdapter().getCount() == 10);
        click(screen, R.id.btn_send_custom);
        assertEquals("请选择要发券的客户", toast());

        // pull up at the end of the list: page 2 holds the last 2 of the 12 customers
        list.setSelection(9);
        settle(100);
        // A 200-pixel drag up (y 250 to 50) with the last row selected loads page 2.
        drag(pull, 250, 50);
        waitFor(() -> list.getAdapter().getCount() == 12);
        // A second pull at the end finds no further page, so the count stays at 12.
        drag(pull, 250, 50);
        settle(300);
        assertEquals(12, list.getAdapter().getCount());

        String first = ((RedbagUser) list.getAdapter().getItem(0)).userId;
        String last = ((RedbagUser) list.getAdapter().getItem(11)).userId;
        int before = coupons(first).size() + coupons(last).size();
        // getView builds a fresh row even for positions not laid out; clicking it marks that
        // customer as chosen, as the two coupons sent below show.
        list.getAdapter().getView(0, null, list).performClick();
        list.getAdapter().getView(11, null, list).performClick();
        click(screen, R.id.btn_send_custom);
        waitFor(() -> "发券成功".equals(toast()));
        assertEquals(before + 2, coupons(first).size() + coupons(last).size());
    }

    @Test
    public void redBagIsSharedToWeChatFriends() {
        login(TECH_PHONE);
        // Cleared so that the wait below can only see this test's share.
        ShareSDK.lastShare = null;
        ShareToWxCustomActivity screen = shareScreen(1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_wx).getVisibility());
        // A count of 0 is refused.
        type(screen, R.id.et_num, "0");
        click(screen, R.id.btn_send_wx);
        assertEquals("请输入要分享的红包数量", toast());
        // A count that does not parse as an int gets the same toast as 0.
        type(screen, R.id.et_num, "99999999999"); // beyond int
        click(screen, R.id.btn_send_wx);
        assertEquals("请输入要分享的红包数量", toast());
        type(screen, R.id.et_num, "3");
        click(screen, R.id.btn_send_wx);
        // With a valid count, a share target must still be chosen.
        assertEquals("请选择要分享的方式", toast());
        click(screen, R.id.layout_wx_friends);
        click(screen, R.id.btn_send_wx);
        waitFor(() -> ShareSDK.lastShare != null);
        settle(100);
        JSONObject sent = StubServer.get().state().where("wx_redbags", "tech_id", "1002").get(0);
        // The friends target is recorded as weixin_type 2, with the typed count as number.
        assertEquals("2", sent.optString("weixin_type"));
        assertEquals("3", sent.optString("number"));
        assertTrue(ShareSDK.lastShare, ShareSDK.lastShare.startsWith("Wechat|小敏的美容小店|"));
        // The shared link ends with the id of the recorded red bag, which ties the share to the
        // server record.
        assertTrue(ShareSDK.lastShare.endsWith("redbag=" + sent.optString("id")));
        // The toast comes from the listener's onComplete with ACTION_SHARE.
        assertEquals("Wechat completed at ACTION_SHARE", toast());
    }

    @Test
    public void homePageIsSharedToMoments() {
        login(TECH_PHONE);
        ShareHomePageActivity sheet = Robolectric.buildActivity(ShareHomePageActivity.class).setup().get();
        assertEquals(View.GONE, sheet.findViewById(R.id.layout_home_page).getVisibility());
        click(sheet, R.id.layout_wx_pyq);
        settle(100);
        // The format is platform|title|text|image|url; text is null because no text was set for
        // this share.
        assertEquals("WechatMoments|小敏的美容小店|null|http://api.example/files/avatar.png|"
                + "http://api.example/files/home.html?tech=1002", ShareSDK.lastShare);
        assertEquals("WechatMoments completed at ACTION_SHARE", toast());
        click(sheet, R.id.tv_cancle);
        assertTrue(sheet.isFinishing());
    }

    /**
     * Events at 0, 50, 100 and 150 ms with one midpoint move, sent through dispatchTouchEvent so
     * the pull view's interception logic runs.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, toY, 0));
    }
}
