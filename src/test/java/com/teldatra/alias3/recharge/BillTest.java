/*
 * Covers the bill list. BillActivity, started through Companion.startSelf, loads the balance and
 * two bills from the server. BillAdapter is also driven directly for every TransactionType to
 * check each row's title, amount text and amount colour. row creates and binds a single view
 * holder outside any RecyclerView, and assertRow compares the three values, resolving the colour
 * resource against the row's own context.
 */
package com.teldatra.alias3.recharge;

import static com.teldatra.alias3.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.teldatra.alias3.AppTestSupport;
import com.teldatra.alias3.R;
import com.teldatra.alias3.adapter.BillAdapter;
import com.teldatra.alias3.business.bill.BillActivity;
import com.teldatra.alias3.databinding.ItemBillRecordBinding;
import com.teldatra.alias3.enums.TransactionType;
import com.teldatra.alias3.util.DateFormatter;
import com.teldatra.api.bean.BillEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BillTest {

    private static ItemBillRecordBinding row(Activity activity, BillAdapter adapter, int position) {
        // A FrameLayout serves as the parent and view type 0 is passed. Binding the given position
        // fills the holder's data binding, which is returned for inspection.
        BillAdapter.BillViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, position);
        return holder.getDataBinding();
    }

    private static void assertRow(ItemBillRecordBinding row, String title, String value, int color) {
        assertEquals(title, row.titleText.getText().toString());
        assertEquals(value, row.valueText.getText().toString());
        // Colours are compared as resolved colour ints, since the text view holds no resource id.
        assertEquals(ContextCompat.getColor(row.getRoot().getContext(), color), row.valueText.getCurrentTextColor());
    }

    @Test
    public void billScreenShowsBalanceAndTheBillsFromTheServer() throws Exception {
        AppTestSupport.signIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        BillActivity.Companion.startSelf(from);
        BillActivity activity = Robolectric.buildActivity(BillActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Waiting on both conditions at once avoids asserting while only one of the two has been
        // shown.
        await(() -> activity.adapter.getItemCount() == 2 && "100".equals(activity.binding.balance.getText().toString()));

        ItemBillRecordBinding signIn = row(activity, activity.adapter, 0);
        assertRow(signIn, "签到", "2", R.color.red);
        // The expected time is DateFormatter.formatDate of the same createTime with a null second
        // argument, so the check follows the formatter's own output.
        assertEquals(DateFormatter.formatDate(1733500000000L, null), signIn.timeText.getText().toString());
        assertRow(row(activity, activity.adapter, 1), "皮卡丘", "-19", R.color.green);
    }

    @Test
    public void billAdapterTitlesAndSignForEveryTransactionType() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The array holds one title per TransactionType in declaration order and is read by
        // ordinal; an empty string expects a blank title. Adding or reordering enum constants
        // requires changing this array, or an index lands on the wrong title or out of range.
        String[] titles = {"微信充值", "", "邮费", "", "", "注册送金币", "邀请奖励", "签到", "", "支付宝充值",
                "微信购买周卡", "微信购买月卡", "支付宝购买周卡", "支付宝购买月卡", "周卡奖励", "月卡奖励"};
        BillAdapter adapter = new BillAdapter(activity);
        for (TransactionType type : TransactionType.values()) {
            // Every type gets money -50; only GRAB_DOLL also gets a deviceEntity, whose dollName
            // becomes its title.
            String json = "{\"billType\":\"" + type + "\",\"money\":-50,\"createTime\":1733500000000"
                    + (type == TransactionType.GRAB_DOLL ? ",\"deviceEntity\":{\"dollName\":\"小黄鸭\"}}" : "}");
            adapter.setData(new ArrayList<>(Collections.singletonList(new Gson().fromJson(json, BillEntity.class))));
            // For money -50, every row must read -5 in green.
            assertRow(row(activity, adapter, 0), type == TransactionType.GRAB_DOLL ? "小黄鸭" : titles[type.ordinal()], "-5", R.color.green);
        }
        // Zero money is shown as 0 in red.
        adapter.setData(new ArrayList<>(Collections.singletonList(new Gson().fromJson("{\"billType\":\"RECHARGE\",\"money\":0}", BillEntity.class))));
        assertRow(row(activity, adapter, 0), "微信充值", "0", R.color.red);
        // POSTAGE with money 1200 must read -12元 in red, a hundredth of the amount with a minus
        // sign and the 元 suffix, unlike the -5 shown for -50 above.
        adapter.setData(new ArrayList<>(Collections.singletonList(new Gson().fromJson("{\"billType\":\"POSTAGE\",\"money\":1200}", BillEntity.class))));
        assertRow(row(activity, adapter, 0), "邮费", "-12元", R.color.red);
    }
}
