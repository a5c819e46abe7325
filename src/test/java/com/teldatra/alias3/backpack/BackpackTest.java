/*
 * Exercises the doll backpack end to end: selecting dolls on the grid, and the confirm screen that
 * shows address, dolls and postage and commits a shipping order. It also covers the delivery
 * records, turning qualifying dolls into another doll, and the state tabs. Each test signs in
 * against a freshly started GameServer. Some tests first change server state through the app's own
 * ApiClient services or GameServer.set. The test then builds the screen and uses await until its
 * loads have filled the views. Screens reached by a click are rebuilt from the intent the shadow
 * recorded, and every row read goes through rows(), which lays the list out first.
 */
package com.teldatra.alias3.backpack;

import static com.teldatra.alias3.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teldatra.alias3.AppTestSupport;
import com.teldatra.alias3.R;
import com.teldatra.alias3.business.address.AddAddressActivity;
import com.teldatra.alias3.business.convert.ConvertActivity;
import com.teldatra.alias3.business.delivery.DeliveryActivity;
import com.teldatra.alias3.business.home.MainActivity;
import com.teldatra.alias3.business.mydoll.ConfirmActivity;
import com.teldatra.alias3.business.mydoll.MyDollActivity;
import com.teldatra.alias3.business.mydoll.MyDollFragment;
import com.teldatra.alias3.business.recharge.PayWayActivity;
import com.teldatra.alias3.business.recharge.RechargeActivity;
import com.teldatra.alias3.util.RxBus;
import com.teldatra.api.bean.AddressSortEntity;
import com.teldatra.api.bean.MyDollEntity;
import com.teldatra.api.bean.PaySuccessEventEntity;
import com.teldatra.api.service.AddressService;
import com.teldatra.api.service.ConvertService;
import com.teldatra.api.service.OrderService;
import com.teldatra.http.client.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import server.GameServer;

/**
 * The backpack jobs against the server stand-in: the seeded user holds 皮卡丘 (3001, 19 币), 小黄鸭 (3002, 10 币) and
 * 哆啦A梦 (3003, 29 币), one address (张三), one shipped order (粉红兔), balance 100 coins; one doll ships for 10 coins,
 * two or more ship free; 海绵宝宝 (502) takes two dolls of 19 币 or more.
 */
@RunWith(RobolectricTestRunner.class)
public class BackpackTest {

    private GameServer server;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.signIn();
        server = GameServer.start();
    }

    @Test
    public void backpackTabShipsTheSelectedDolls() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 2 holds the backpack. getFragment(2) gives the fragment whose grid is read.
        main.binding.tabLayout.getTabAt(2).select();
        MyDollFragment backpack = (MyDollFragment) main.homePagerAdapter.getFragment(2);
        RecyclerView grid = backpack.binding.dollRecycler;
        // The grid fills only once its load answers, so the test waits for its rows. The seeded
        // dolls come in id order: 3001, 3002, 3003.
        await(() -> rows(grid).size() == 3);
        assertEquals(Arrays.asList("皮卡丘", "小黄鸭", "哆啦A梦"), names(grid));

        // A tap toggles a row's selection. Rows 0 and 2 select 3001 and 3003, which the started
        // screen receives under data in grid order.
        rows(grid).get(0).performClick();
        rows(grid).get(2).performClick();
        assertEquals(2, checkedRows(grid));
        backpack.binding.orderButton.performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfirmActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Arrays.asList(3001, 3003), ids(started.<MyDollEntity>getParcelableArrayListExtra("data")));
    }

    @Test
    public void confirmShowsAddressDollsPostageAndCommitsTheOrder() throws Exception {
        MyDollActivity myDolls = Robolectric.buildActivity(MyDollActivity.class).setup().get();
        RecyclerView grid = myDolls.binding.myDollRecyclerView;
        await(() -> rows(grid).size() == 3);
        rows(grid).get(0).performClick();
        rows(grid).get(1).performClick();
        myDolls.binding.myDollOrderButton.performClick();
        // Two dolls are selected, so postage should be free. The controller is kept so the screen
        // can be destroyed at the end.
        ActivityController<ConfirmActivity> confirmed = Robolectric.buildActivity(ConfirmActivity.class,
                shadowOf(myDolls).getNextStartedActivity()).setup();
        ConfirmActivity confirm = confirmed.get();

        // Balance, postage and receiver come from separate loads, so one await holds until all
        // three are in.
        await(() -> confirm.getUserBalance() == 100 && text(confirm, R.id.delivery_money).equals("包邮")
                && text(confirm, R.id.delivery_address_receiver).equals("张三"));
        // Only the first nine characters are compared: the province, city and county, with the
        // rest of the address after them.
        assertEquals("广东省广州市天河区", text(confirm, R.id.delivery_address_address).substring(0, 9));
        assertEquals(Arrays.asList("皮卡丘", "小黄鸭"), texts(rows(confirm.findViewById(R.id.dollRv)), R.id.delivery_confirm_name));

        confirm.findViewById(R.id.send).performClick();
        // The seeded order plus this one. Index 0 is the new order, and its dolls keep the order
        // in which they were selected.
        await(() -> server.orders().size() == 2);
        JsonArray shipped = server.orders().get(0).getAsJsonObject().getAsJsonArray("dolls");
        assertEquals(3001, shipped.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(3002, shipped.get(1).getAsJsonObject().get("id").getAsInt());
        // The result dialog comes only after the commit answers, so the test waits for it.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog state = ShadowDialog.getLatestDialog();
        assertEquals("申请发货成功", text(state.findViewById(R.id.delivery_state)));
        assertTrue(state.findViewById(R.id.delivery_state).isShown());
        // Acknowledging the result closes the dialog and finishes both the confirm screen and the
        // backpack screen behind it.
        clickText(state.getWindow().getDecorView(), "知道了");
        assertFalse(state.isShowing());
        assertTrue(confirm.isFinishing());
        assertTrue(myDolls.isFinishing());
        // a payment after the screen is gone brings it no dialog
        confirmed.pause().stop().destroy();
        RxBus.getDefault().post(new PaySuccessEventEntity());
        // Idling runs whatever the post queued on the main thread before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame shows that no new dialog was made: the latest is still the result dialog.
        assertSame(state, ShadowDialog.getLatestDialog());
    }

    @Test
    public void deliveryRecordsListTheOrdersAndATapShowsTheirDolls() throws Exception {
        // Goes through OrderService directly and blocks, so the records screen opens with the new
        // order already on the server.
        order(3001, 3003);
        DeliveryActivity records = Robolectric.buildActivity(DeliveryActivity.class).setup().get();
        RecyclerView list = records.binding.deliveryRv;
        await(() -> rows(list).size() == 2);
        // The new order comes first, titled with its first doll and its count, so two dolls give
        // X2件. The seeded order follows with its single doll.
        assertEquals(Arrays.asList("皮卡丘X2件", "粉红兔X1件"), texts(rows(list), R.id.delivery_title));
        // A fresh order has no tracking number yet and shows the placeholder; the seeded order
        // shows its number.
        assertEquals(Arrays.asList("暂无", "SF1234567890"), texts(rows(list), R.id.delivery_tracking_no));
        assertTrue(text(rows(list).get(0).findViewById(R.id.delivery_time)).startsWith("申请发货时间："));

        // Tapping a record opens a dialog that lists that order's dolls, here 3001 and then 3003.
        rows(list).get(0).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dolls = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("皮卡丘", "哆啦A梦"), texts(rows(dolls.findViewById(R.id.doll_list_rv)), R.id.doll_name));
        dolls.findViewById(R.id.doll_list_close).performClick();
        // Idling lets the dismiss run before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dolls.isShowing());
    }

    @Test
    public void convertTurnsQualifyingDollsIntoTheChosenOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.tabLayout.getTabAt(1).select();
        // Tab 1 lists the offers. Row 1 is the offer for goods 502, whose rule asks for two dolls
        // of 19 coins or more.
        RecyclerView offers = main.homePagerAdapter.getFragment(1).getView().findViewById(R.id.convertRv);
        await(() -> rows(offers).size() == 2);
        assertEquals("2个19币及以上的娃娃兑换", text(rows(offers).get(1).findViewById(R.id.convert_num)));
        rows(offers).get(1).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ConvertActivity.class.getName(), started.getComponent().getClassName());

        ConvertActivity convert = Robolectric.buildActivity(ConvertActivity.class, started).setup().get();
        RecyclerView mine = convert.findViewById(R.id.myDollRv);
        await(() -> rows(mine).size() == 2); // 小黄鸭 (10 币) does not qualify
        assertEquals(Arrays.asList("19币", "29币"), texts(rows(mine), R.id.doll_price));
        // One qualifying doll is short of the two the offer needs, so the screen only toasts and
        // stays open.
        rows(mine).get(0).performClick();
        convert.findViewById(R.id.convert_confirm).performClick();
        await(() -> "需要2个可兑换的娃娃才能兑换海绵宝宝".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(convert.isFinishing());

        // With both qualifying dolls selected, the conversion goes through and the screen
        // finishes.
        rows(mine).get(1).performClick();
        convert.findViewById(R.id.convert_confirm).performClick();
        await(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()) && convert.isFinishing());
        // The new doll is listed first. The two given up stay on the server but are flagged
        // in_invalid, while 3002 stays valid.
        JsonArray dolls = server.dolls();
        assertEquals("海绵宝宝", dolls.get(0).getAsJsonObject().get("name").getAsString());
        assertTrue(doll(dolls, 3001).get("in_invalid").getAsBoolean());
        assertTrue(doll(dolls, 3003).get("in_invalid").getAsBoolean());
        assertFalse(doll(dolls, 3002).get("in_invalid").getAsBoolean());
    }

    @Test
    public void selectAllOrNoneAndTheTabsFilterByState() throws Exception {
        MyDollActivity myDolls = Robolectric.buildActivity(MyDollActivity.class).setup().get();
        RecyclerView grid = myDolls.binding.myDollRecyclerView;
        await(() -> rows(grid).size() == 3);

        // With nothing selected, ordering only toasts and starts no screen.
        myDolls.binding.myDollOrderButton.performClick();
        assertEquals("亲，您的娃娃还没有选哦！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(myDolls).getNextStartedActivity());
        // allTextView toggles: the first tap selects all three and the second clears them.
        // checkedRows confirms the grid's boxes follow the adapter.
        myDolls.binding.allTextView.performClick();
        assertEquals(3, myDolls.myDollAdapter.getSelectedDolls().size());
        assertEquals(3, checkedRows(grid));
        myDolls.binding.allTextView.performClick();
        assertEquals(0, myDolls.myDollAdapter.getSelectedDolls().size());
        assertEquals(0, checkedRows(grid));
        rows(grid).get(1).performClick();
        // Switching tabs away and back clears a selection made on the first tab.
        myDolls.binding.dollStateTabLayout.getTabAt(1).select();
        myDolls.binding.dollStateTabLayout.getTabAt(0).select();
        assertEquals(0, myDolls.myDollAdapter.getSelectedDolls().size());

        // Changes the server behind the screen: 3002 is shipped, and 3001 and 3003 are turned into
        // goods 502.
        order(3002);
        convert(502, 3001, 3003);
        // Turning the spinner on and calling onRefresh acts like a pull. The spinner going off
        // again marks the reload as done.
        myDolls.binding.swipeRefreshLayout.setRefreshing(true);
        myDolls.onRefresh();
        await(() -> !myDolls.binding.swipeRefreshLayout.isRefreshing());
        // The first tab now shows only the doll still held. Tab 1 shows the shipped one and tab 2
        // the two that were converted.
        assertEquals(Arrays.asList("海绵宝宝"), names(grid));
        myDolls.binding.dollStateTabLayout.getTabAt(1).select();
        assertEquals(Arrays.asList("小黄鸭"), names(grid));
        // Rows on the shipped tab cannot be selected.
        rows(grid).get(0).performClick();
        assertEquals(0, myDolls.myDollAdapter.getSelectedDolls().size());
        myDolls.binding.dollStateTabLayout.getTabAt(2).select();
        assertEquals(Arrays.asList("皮卡丘", "哆啦A梦"), names(grid));
    }

    @Test
    public void aFailedCommitSaysSoAndWithoutAddressTheScreenAsksForOne() throws Exception {
        order(3002); // already shipped when the commit comes
        ConfirmActivity shipped = confirm(3002);
        // One doll ships for 10 coins, so the direct order took the balance from 100 to 90 coins.
        await(() -> shipped.getUserBalance() == 90 && text(shipped, R.id.delivery_address_receiver).equals("张三"));
        shipped.findViewById(R.id.send).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("申请发货失败", text(ShadowDialog.getLatestDialog().findViewById(R.id.delivery_state)));
        // Still two orders, the seeded one and the direct one: the failed commit added none.
        assertEquals(2, server.orders().size());

        // Deleting the only address through AddressService leaves the next confirm screen without
        // one.
        ApiClient.create(AddressService.class).deleteAddress(1).blockingFirst();
        ConfirmActivity confirm = confirm(3001);
        // A single doll pays postage, shown as 10 coins.
        await(() -> confirm.getUserBalance() == 90 && text(confirm, R.id.delivery_money).equals("10金币"));
        assertEquals("", text(confirm, R.id.delivery_address_receiver));
        confirm.findViewById(R.id.send).performClick();
        // Without an address, sending only toasts. The address row then opens the add screen in
        // ADD mode, and no order is made.
        assertEquals("亲，请填写您的正确地址，不然我们找不到您哦！", ShadowToast.getTextOfLatestToast());
        confirm.findViewById(R.id.addressLayout).performClick();
        Intent add = shadowOf(confirm).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("ADD", add.getStringExtra("type"));
        assertEquals(2, server.orders().size());
    }

    @Test
    public void postageTheBalanceCannotPayLeadsToRechargeOrPayment() throws Exception {
        // 90 tenths is 9 coins, less than the 10-coin postage.
        balance(90);
        ConfirmActivity poor = confirm(3002);
        await(() -> poor.getUserBalance() == 9 && text(poor, R.id.delivery_money).equals("10金币")
                && text(poor, R.id.delivery_address_receiver).equals("张三"));
        poor.findViewById(R.id.send).performClick();
        // The refusal toast comes together with the start of the recharge screen.
        assertEquals("娃娃2个起包邮，不然就要支付10金币邮费哦！", ShadowToast.getTextOfLatestToast());
        assertEquals(RechargeActivity.class.getName(), shadowOf(poor).getNextStartedActivity().getComponent().getClassName());

        // 1000 tenths shows as 100 coins on the screen.
        balance(1000);
        ConfirmActivity rich = confirm(3002);
        await(() -> rich.getUserBalance() == 100 && text(rich, R.id.delivery_address_receiver).equals("张三"));
        balance(50); // spent elsewhere before the commit
        // The screen loaded 100 coins, yet the send now ends in PayWayActivity, and the server
        // records no new order.
        rich.findViewById(R.id.send).performClick();
        await(() -> shadowOf(rich).peekNextStartedActivity() != null);
        Intent pay = shadowOf(rich).getNextStartedActivity();
        assertEquals(PayWayActivity.class.getName(), pay.getComponent().getClassName());
        // The payment intent carries the price, the address id and the doll ids, the ids inside an
        // AddressSortEntity.
        assertEquals(1200L, pay.getLongExtra("price", 0));
        assertEquals(1, pay.getIntExtra("addressId", 0));
        assertEquals(Arrays.asList(3002), ((AddressSortEntity) pay.getSerializableExtra("addressSortEntity")).getIds());
        assertEquals(1, server.orders().size());
    }

    /**
     * Builds ConfirmActivity directly from dolls that have only an id and a fixed name, under the
     * data extra the backpack screen uses. The screen then loads balance, postage and address by
     * itself.
     */
    private static ConfirmActivity confirm(int... dolls) {
        ArrayList<MyDollEntity> list = new ArrayList<>();
        for (int id : dolls) {
            list.add(new Gson().fromJson("{\"id\":" + id + ",\"name\":\"娃娃\"}", MyDollEntity.class));
        }
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ConfirmActivity.class)
                .putParcelableArrayListExtra("data", list);
        return Robolectric.buildActivity(ConfirmActivity.class, intent).setup().get();
    }

    /**
     * Wraps the ids in the same AddressSortEntity the app sends, as a UTF-8 JSON body.
     */
    private static RequestBody ids(int... dolls) {
        List<Integer> ids = new ArrayList<>();
        for (int id : dolls) {
            ids.add(id);
        }
        AddressSortEntity body = new AddressSortEntity();
        body.setIds(ids);
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(body));
    }

    private static void order(int... dolls) {
        // blockingFirst waits for the answer, so the order exists on the server before the next
        // step.
        ApiClient.create(OrderService.class).commitOrder("0", 1, ids(dolls)).blockingFirst();
    }

    private static void convert(int goods, int... dolls) {
        ApiClient.create(ConvertService.class).convertDolls(goods, ids(dolls)).blockingFirst();
    }

    /** Sets the user's balance on the stand-in (tenths of a coin), as if spent or recharged elsewhere. */
    private void balance(int tenths) {
        server.set("user", "balance", tenths);
    }

    /**
     * A linear search by id. A missing doll fails the test with its id.
     */
    private static JsonObject doll(JsonArray dolls, int id) {
        for (int i = 0; i < dolls.size(); i++) {
            if (dolls.get(i).getAsJsonObject().get("id").getAsInt() == id) {
                return dolls.get(i).getAsJsonObject();
            }
        }
        throw new AssertionError("no doll " + id);
    }

    private static List<View> rows(ViewGroup list) {
        // A fixed 720 by 2400 measure and layout makes the RecyclerView bind its rows. Calling
        // this anew after each change picks up the adapter's latest state.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> names(RecyclerView grid) {
        return texts(rows(grid), R.id.my_doll_name);
    }

    private static int checkedRows(RecyclerView grid) {
        int checked = 0;
        for (View row : rows(grid)) {
            CheckBox box = row.findViewById(R.id.my_doll_chk);
            // A row counts only when its box is both shown and checked, so hidden boxes never
            // count.
            checked += box.getVisibility() == View.VISIBLE && box.isChecked() ? 1 : 0;
        }
        return checked;
    }

    private static List<String> texts(List<View> rows, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
            // Every row must hold a TextView with this id.
            texts.add(text(row.findViewById(id)));
        }
        return texts;
    }

    private static List<Integer> ids(List<MyDollEntity> dolls) {
        List<Integer> ids = new ArrayList<>();
        for (MyDollEntity doll : dolls) {
            ids.add(doll.getId());
        }
        return ids;
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void clickText(View root, String text) {
        // Every matching TextView in the tree is clicked, not only the first.
        if (root instanceof TextView && text.equals(text(root))) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
