/*
 * Tests PayWayActivity's payment flows against GameServer. The WeChat and Alipay SDK entry points
 * are switched between paid and unpaid through their setPaidForTest flags. Each test opens the
 * screen through payWay, taps a channel and the recharge button, and for WeChat builds
 * WXPayEntryActivity from the Intent the screen launched. Results are read from toasts, stored
 * SpUtils values, showing dialogs, and the server's payments, bills, user and orders. The @After
 * method resets both flags and destroys the screen, so every test must create it through payWay.
 */
package com.teldatra.alias3.recharge;

import static com.teldatra.alias3.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teldatra.alias3.AppTestSupport;
import com.teldatra.alias3.R;
import com.teldatra.alias3.business.delivery.DeliveryActivity;
import com.teldatra.alias3.business.home.MainActivity;
import com.teldatra.alias3.business.recharge.PayWayActivity;
import com.teldatra.alias3.business.recharge.RechargeActivity;
import com.teldatra.alias3.dialog.RechargeSuccessDialog;
import com.teldatra.alias3.dialog.VipDialog;
import com.teldatra.alias3.enums.AppConfig;
import com.teldatra.alias3.util.SpUtils;
import com.teldatra.alias3.wxapi.WXPayEntryActivity;
import com.teldatra.api.bean.AddressSortEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class PayWayTest {

    /**
     * Set by payWay; unpaidAndClosed destroys it unconditionally, so each test must have called
     * payWay.
     */
    private ActivityController<PayWayActivity> payWay;

    @After
    public void unpaidAndClosed() {
        // Both flags are reset so a paid setting from one test never carries into the next.
        WXAPIFactory.setPaidForTest(false);
        PayTask.setPaidForTest(false);
        payWay.destroy();
    }

    /** PayWayActivity as RechargeActivity.startSelf / ConfirmActivity start it. */
    private PayWayActivity payWay(long price, String state, AddressSortEntity order) {
        // A plain Activity launches the screen, and its shadow records the Intent that startSelf
        // produces, which then builds PayWayActivity.
        Activity from = Robolectric.setupActivity(Activity.class);
        // Without an order the short form is used; an order selects the longer form with 1 and the
        // order, as the postage test needs.
        if (order == null) {
            PayWayActivity.Companion.startSelf(from, price, state);
        } else {
            PayWayActivity.Companion.startSelf(from, price, state, 1, order);
        }
        payWay = Robolectric.buildActivity(PayWayActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        return payWay.get();
    }

    private static Intent wxAnswer(PayWayActivity activity) throws Exception {
        Intent[] answer = new Intent[1];
        // The one-element array lets the lambda store the Intent it polls for, since a lambda can
        // only read effectively final locals. The wait ends at the first started activity, which
        // must be WXPayEntryActivity.
        await(() -> (answer[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), answer[0].getComponent().getClassName());
        return answer[0];
    }

    private static JsonObject lastPayment(GameServer server) {
        // Element 0 of payments() is read as the payment just made, and the tests compare its
        // fields with what was chosen on the screen.
        return server.payments().get(0).getAsJsonObject();
    }

    /** Signs in with the server answering the user's level as HIGH_USER (the stand-in has no call for it). */
    private static GameServer signInAsHighUser() throws Exception {
        AppTestSupport.signIn();
        // Sets the account's level field to HIGH_USER on the server, so a level refresh after
        // paying reads that value.
        GameServer.start().set("account", "level", "HIGH_USER");
        return GameServer.start();
    }

    private static long rechargeSuccessDialogs() {
        // Only dialogs that are RechargeSuccessDialog instances and still showing are counted, so
        // a dismissed one does not count.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof RechargeSuccessDialog && d.isShowing()).count();
    }

    @Test
    public void wxPaidAnswerRefreshesTheLevelAndShowsRechargeSuccessAtHighUser() throws Exception {
        signInAsHighUser();
        WXAPIFactory.setPaidForTest(true);
        // Price 8800 with state MONTH is the month card, booked below as WX_MONTH_VIP.
        PayWayActivity activity = payWay(8800, "MONTH", null);

        activity.binding.wxLayout.performClick();
        // The WeChat row must show the checked icon after the tap, which shows the channel was
        // selected before paying.
        assertEquals(R.mipmap.ic_checked, shadowOf(activity.binding.wxIcon.getDrawable()).getCreatedFromResId());
        activity.binding.rechargeButton.performClick();
        // Building WXPayEntryActivity from the launched Intent delivers the paid answer, which
        // must give 支付成功 and finish the pay screen.
        Robolectric.buildActivity(WXPayEntryActivity.class, wxAnswer(activity)).setup();

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        await(activity::isFinishing);
        // The level is refreshed after paying, so the stored level and transport text follow the
        // server's HIGH_USER.
        assertEquals("HIGH_USER", SpUtils.getString(AppConfig.AppKeys.userLevelKey()));
        assertEquals("满2个娃娃包邮", SpUtils.getString(AppConfig.AppKeys.userTransportKey()));
        // Exactly one RechargeSuccessDialog shows on this WeChat path, unlike the two on the
        // Alipay path below.
        assertEquals(1, rechargeSuccessDialogs());
        JsonObject payment = lastPayment(GameServer.start());
        assertEquals("WX", payment.get("channel").getAsString());
        assertEquals(8800, payment.get("price").getAsLong());
        assertEquals("WX_MONTH_VIP", payment.get("billType").getAsString());
        assertTrue(payment.get("paid").getAsBoolean());
        // The server also books the payment as a bill with the same billType.
        assertEquals("WX_MONTH_VIP", GameServer.start().bills().get(0).getAsJsonObject().get("billType").getAsString());
    }

    @Test
    public void paidRechargeAddsTheOptionsCoinsOnceWithItsBillAndTheRechargeScreenShowsThem() throws Exception {
        AppTestSupport.signIn();
        GameServer server = GameServer.start();
        Activity from = Robolectric.setupActivity(Activity.class);
        RechargeActivity.Companion.startSelf(from);
        ActivityController<RechargeActivity> recharge = Robolectric.buildActivity(RechargeActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        // The server balance of 1000 is shown as 100. The screen is paused so that resuming it
        // after the payment can be checked.
        await(() -> "100".contentEquals(recharge.get().binding.userBalanceText.getText()));
        recharge.pause();

        WXAPIFactory.setPaidForTest(true);
        // Price 1200 with an empty state is a plain coin recharge.
        PayWayActivity activity = payWay(1200, "", null); // 充值12获得130币, as its row starts it
        activity.binding.wxLayout.performClick();
        activity.binding.rechargeButton.performClick();
        Robolectric.buildActivity(WXPayEntryActivity.class, wxAnswer(activity)).setup();
        await(activity::isFinishing);
        // The balance grows from 1000 to 2300, the bill's 1300 added once, and the recharge screen
        // later shows it as 230.
        assertEquals(2300, server.user().get("balance").getAsInt());
        JsonObject bill = server.bills().get(0).getAsJsonObject();
        assertEquals("RECHARGE", bill.get("billType").getAsString());
        assertEquals(1300, bill.get("money").getAsInt());
        // After this recharge the stored level is MIDDLE_USER.
        assertEquals("MIDDLE_USER", SpUtils.getString(AppConfig.AppKeys.userLevelKey()));
        // Once resumed, the recharge screen must show the new balance, 230.
        recharge.resume();
        await(() -> "230".contentEquals(recharge.get().binding.userBalanceText.getText()));
        recharge.destroy();

        // the provider's second notice for the same payment changes nothing
        new OkHttpClient().newCall(new Request.Builder().url(AppConfig.baseUrl + "pay/notify")
                .post(new FormBody.Builder().add("prepay_id", "wx" + lastPayment(server).get("id").getAsInt()).build()).build()).execute().close();
        // After a second notice with prepay_id "wx" plus the payment id, the balance and the first
        // bill must be unchanged. JsonElement equality compares the whole bill.
        assertEquals(2300, server.user().get("balance").getAsInt());
        assertEquals(bill, server.bills().get(0));
    }

    @Test
    public void alipayAnswerUnpaidShowsFailureAndPaidRefreshesTheLevelTwice() throws Exception {
        GameServer server = signInAsHighUser();
        // The stored level is cleared so the test can tell whether a refresh happened; the unpaid
        // answer must leave it empty.
        SpUtils.putString(AppConfig.AppKeys.userLevelKey(), "");
        PayWayActivity activity = payWay(2800, "WEEK", null);
        // No channel row is tapped, and the recorded payment is ALI_WEEK_VIP, so this attempt goes
        // through Alipay.
        activity.binding.rechargeButton.performClick();
        // The unpaid Alipay result is shown as a toast, the screen stays open, and the server
        // keeps the payment marked unpaid.
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("ALI_WEEK_VIP", lastPayment(server).get("billType").getAsString());
        assertFalse(lastPayment(server).get("paid").getAsBoolean());
        // The unpaid card purchase leaves the balance at 1000.
        assertEquals(1000, server.user().get("balance").getAsInt());
        assertEquals("", SpUtils.getString(AppConfig.AppKeys.userLevelKey()));

        // The same screen is reused for the paid attempt, so the second payment starts from the
        // state the failure left.
        PayTask.setPaidForTest(true);
        activity.binding.rechargeButton.performClick();
        // the result handler refreshes the level and so does the screen on the success event it posts
        await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()) && rechargeSuccessDialogs() == 2);
        assertTrue(activity.isFinishing());
        assertEquals("HIGH_USER", SpUtils.getString(AppConfig.AppKeys.userLevelKey()));
        // the week card bought: the next start offers its daily reward
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof VipDialog));
    }

    @Test
    public void postageGoesThroughTheOrderEndpointAndOnlyAPaidAnswerShipsTheDolls() throws Exception {
        AppTestSupport.signIn();
        GameServer server = GameServer.start();
        AddressSortEntity order = new AddressSortEntity();
        // The order names one doll, 3002, which only the paid answer may ship.
        order.setIds(Arrays.asList(3002));
        // Price 120 together with the order selects the postage path.
        PayWayActivity activity = payWay(120, "", order);
        activity.binding.wxLayout.performClick();
        activity.binding.rechargeButton.performClick();
        WXPayEntryActivity answer = Robolectric.buildActivity(WXPayEntryActivity.class, wxAnswer(activity)).setup().get();

        // The unpaid WeChat answer shows 支付失败, 请重试, finishes WXPayEntryActivity and leaves the pay
        // screen open.
        assertEquals("支付失败, 请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(answer.isFinishing());
        assertFalse(activity.isFinishing());
        JsonObject payment = lastPayment(server);
        assertEquals("POSTAGE", payment.get("billType").getAsString());
        assertEquals(3002, payment.getAsJsonArray("ids").get(0).getAsInt());
        // One order already exists on the server before any payment succeeds.
        assertEquals(1, server.orders().size());

        WXAPIFactory.setPaidForTest(true);
        activity.binding.rechargeButton.performClick();
        Robolectric.buildActivity(WXPayEntryActivity.class, wxAnswer(activity)).setup();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // After the paid answer, the order's dolls list holds doll 3002.
        JsonArray shipped = server.orders().get(0).getAsJsonObject().getAsJsonArray("dolls");
        assertEquals(3002, shipped.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(1000, server.user().get("balance").getAsInt()); // paid in money, not in coins
        // The postage is still booked, as a POSTAGE bill.
        assertEquals("POSTAGE", server.bills().get(0).getAsJsonObject().get("billType").getAsString());
        DeliveryActivity records = Robolectric.buildActivity(DeliveryActivity.class).setup().get();
        // The delivery list then shows two entries for this account.
        await(() -> records.binding.deliveryRv.getAdapter().getItemCount() == 2);
    }
}
