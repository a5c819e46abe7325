/*
 * Drives the recharge screen as a signed-in MIDDLE_USER, and separately tests the recharge list's
 * adapter. The first test starts RechargeActivity from a plain activity and waits for the packs
 * and the balance to load. It then taps a list row, the week and month cards, the gift image, the
 * bill link and the level image, reading the intent each tap starts. The second test feeds the
 * adapter seven packs built from JSON, then checks which packs it keeps and how a bound row reads.
 */
package com.teldatra.alias3.recharge;

import static com.teldatra.alias3.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.teldatra.alias3.AppTestSupport;
import com.teldatra.alias3.R;
import com.teldatra.alias3.adapter.RechargeAdapter;
import com.teldatra.alias3.business.bill.BillActivity;
import com.teldatra.alias3.business.help.UserLevelDescribeActivity;
import com.teldatra.alias3.business.recharge.PayWayActivity;
import com.teldatra.alias3.business.recharge.RechargeActivity;
import com.teldatra.alias3.enums.AppConfig;
import com.teldatra.alias3.util.SpUtils;
import com.teldatra.api.bean.RechargeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RechargeScreenTest {

    @Test
    public void rechargeScreenShowsBalanceLevelPacksCardsAndOpensPayWay() throws Exception {
        AppTestSupport.signIn();
        // The stored level is what the level image reflects; MIDDLE_USER is expected to give the
        // ic_middle_user artwork asserted below.
        SpUtils.putString(AppConfig.AppKeys.userLevelKey(), "MIDDLE_USER");
        android.app.Activity from = Robolectric.setupActivity(android.app.Activity.class);
        RechargeActivity.Companion.startSelf(from);
        // startSelf only records the intent on `from`. Building the activity from that same intent
        // gives it exactly the extras a real start would carry.
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The packs and the balance arrive asynchronously and separately, so both conditions must
        // hold before anything is asserted.
        await(() -> activity.adapter.getItemCount() > 0 && "100".equals(activity.binding.userBalanceText.getText().toString()));

        assertEquals(R.mipmap.ic_middle_user, shadowOf(activity.binding.userLevelImage.getDrawable()).getCreatedFromResId());
        assertEquals(5, activity.adapter.getItemCount()); // 600..10000; the new-user pack and the cards are shown apart
        assertEquals(View.VISIBLE, activity.binding.gift7Image.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.vipLayout.getVisibility());

        RecyclerView list = activity.binding.rechargeList;
        // Robolectric does not lay views out by itself, and a RecyclerView creates its row views
        // only during layout. Without this measure and layout, getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Row 1 is the 1200-price pack. As a regular pack it carries an empty rechargeState,
        // unlike the week and month cards below.
        list.getChildAt(1).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayWayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1200L, pay.getLongExtra("price", 0));
        assertEquals("", pay.getStringExtra("rechargeState"));

        // Each tap's intent is popped by getNextStartedActivity before the next tap, so every read
        // sees only the intent of its own click.
        activity.binding.weekCardImage.performClick();
        pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(2800L, pay.getLongExtra("price", 0));
        assertEquals("WEEK", pay.getStringExtra("rechargeState"));
        activity.binding.monthCardImage.performClick();
        assertEquals("MONTH", shadowOf(activity).getNextStartedActivity().getStringExtra("rechargeState"));
        activity.binding.gift7Image.performClick();
        assertEquals(990L, shadowOf(activity).getNextStartedActivity().getLongExtra("price", 0));

        // The bill link and the level image open screens without a price, so only the target class
        // is checked.
        activity.findViewById(R.id.recharge_gobill).performClick();
        assertEquals(BillActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.userLevelImage.performClick();
        assertEquals(UserLevelDescribeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds a pack through Gson from JSON text, so only message, price and coins are set. The
     * message is pasted in unescaped, so it must not contain a quote or a backslash.
     */
    private static RechargeEntity pack(String message, long price, long coins) {
        return new Gson().fromJson("{\"message\":\"" + message + "\",\"price\":" + price + ",\"coins\":" + coins + "}",
                RechargeEntity.class);
    }

    @Test
    public void rechargeAdapterLeavesOutCardsAndFixedPacksAndShowsTheBonus() {
        android.app.Activity activity = Robolectric.setupActivity(android.app.Activity.class);
        RechargeAdapter adapter = new RechargeAdapter(activity);
        // Seven packs go in: the 周卡 and 月卡 cards, three packs with empty messages at 990, 1880 and
        // 2880, and the 600 and 1200 packs. Only the 600 and 1200 packs remain, with the 600 one
        // first.
        adapter.setData(new ArrayList<>(Arrays.asList(pack("周卡", 2800, 3000), pack("月卡", 8800, 10000),
                pack("", 990, 1500), pack("", 1880, 2000), pack("", 2880, 3000), pack("", 600, 660), pack("礼包", 1200, 1300))));

        assertEquals(2, adapter.getItemCount());
        assertEquals(600L, adapter.getData().get(0).getPrice());
        // The FrameLayout only serves as the parent for inflation, and view type 0 is the only
        // type used here.
        RechargeAdapter.RechargeViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // Position 1 is the 1200-price, 1300-coin pack. Its texts read 12, 120 and 130, and the
        // bonus shown is the gap between the two coin figures: 130 minus 120 gives +10.
        adapter.onBindViewHolder(row, 1);
        assertEquals("120", row.getDataBinding().coins.getText().toString());
        assertEquals("充值12获得130币", row.getDataBinding().msg.getText().toString());
        assertEquals("￥12", row.getDataBinding().moneyBtn.getText().toString());
        assertEquals("+10", row.getDataBinding().more.getText().toString());
    }
}
