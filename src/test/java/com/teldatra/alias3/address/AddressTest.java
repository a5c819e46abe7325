/*
 * Drives the address screens end to end against a GameServer started for each test. Each test
 * signs in, opens MyAddressActivity and waits for its one seeded row. It then acts through clicks
 * on real views and checks both the rows shown and the addresses the server holds. A screen
 * started by a click is taken from the shadow's next started intent and built with Robolectric, so
 * each step uses the intent the app actually sent. Row lookups go through rows(), which measures
 * and lays out the list before every read.
 */
package com.teldatra.alias3.address;

import static com.teldatra.alias3.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.teldatra.alias3.AppTestSupport;
import com.teldatra.alias3.R;
import com.teldatra.alias3.business.address.AddAddressActivity;
import com.teldatra.alias3.business.address.MyAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.GameServer;

/**
 * The address jobs run from the screens against the server stand-in (seeded with 张三, id 1, 广东省广州市天河区).
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private GameServer server;
    /**
     * The list screen lives for the whole test. Pausing and resuming it is how the tests get the
     * server's current list onto it before waiting on rows.
     */
    private ActivityController<MyAddressActivity> list;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.signIn();
        server = GameServer.start();
        list = Robolectric.buildActivity(MyAddressActivity.class).setup();
        // Waiting for the seeded row means every test starts with one address both on screen and
        // on the server.
        awaitList(1);
    }

    @Test
    public void addTwoAddressesThenTheListShowsThem() throws Exception {
        assertEquals("收货地址", text(list.get().findViewById(R.id.tv_title)));
        add("李四", "13912345678", "文三路1号", 1, 0, 1);   // 浙江省 杭州市 滨江区
        add("王五", "13712345678", "建国路2号", -1, -1, -1); // as preselected: 北京市 北京市 朝阳区

        JsonArray held = server.addresses();
        // The seeded entry plus the two added ones. The server keeps them in insertion order, so
        // index 1 is the first add and index 2 the second.
        assertEquals(3, held.size());
        assertEquals("李四", field(held, 1, "name"));
        assertEquals("滨江区", held.get(1).getAsJsonObject().getAsJsonObject("county").get("name").getAsString());
        assertEquals("朝阳区", held.get(2).getAsJsonObject().getAsJsonObject("county").get("name").getAsString());
        list.pause().resume();
        awaitList(3);
        assertEquals("张三 李四 王五", shownNames());
    }

    @Test
    public void editPrefillsTheEntryAndSavesItUnderItsId() throws Exception {
        // Row 0 is the seeded entry, whose id is 1.
        row(0).findViewById(R.id.delivery_address_edit).performClick();
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        assertEquals("张三", edit.binding.nameEdit.getText().toString());
        assertEquals("广东省广州市天河区", edit.binding.cityText.getText().toString());

        edit.binding.nameEdit.setText("张三丰");
        edit.findViewById(R.id.tvAddFunction).performClick();
        await(edit::isFinishing);

        JsonArray held = server.addresses();
        // Still one entry, and its id reads "1": the edit replaced the entry under its id instead
        // of adding a new one.
        assertEquals(1, held.size());
        assertEquals("张三丰", field(held, 0, "name"));
        assertEquals("1", field(held, 0, "id"));
        list.pause().resume();
        await(() -> "张三丰".equals(shownNames()));
    }

    @Test
    public void setDefaultPutsTheChosenAddressFirst() throws Exception {
        add("李四", "13912345678", "文三路1号", 1, 0, 1);
        list.pause().resume();
        awaitList(2);

        // Row 1 is the added entry, and its check box makes it the default.
        row(1).findViewById(R.id.delivery_address_chk).performClick();
        await(() -> "设置默认地址成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server puts the default first, and the reloaded list follows. Only the first row
        // then shows the default tag.
        assertEquals("李四", field(server.addresses(), 0, "name"));
        awaitList(2);
        await(() -> "李四 张三".equals(shownNames()));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.delivery_address_tag).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.delivery_address_tag).getVisibility());
    }

    @Test
    public void deleteAsksFirstAndRemovesOnlyOnConfirm() throws Exception {
        add("李四", "13912345678", "文三路1号", 1, 0, 1);
        list.pause().resume();
        awaitList(2);

        row(0).findViewById(R.id.delivery_address_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确认要删除该地址?", text(dialog.findViewById(R.id.content)));
        // Cancel must close the dialog without a call to the server, which therefore still holds
        // both entries.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, server.addresses().size());

        row(0).findViewById(R.id.delivery_address_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("删除", text(confirm.findViewById(R.id.confirm)));
        // Confirm deletes row 0, the seeded entry, so only the added entry is left.
        confirm.findViewById(R.id.confirm).performClick();
        awaitList(1);
        assertEquals(1, server.addresses().size());
        assertEquals("李四", field(server.addresses(), 0, "name"));
        await(() -> "李四".equals(shownNames()));
    }

    @Test
    public void saveRefusesAnEmptyFieldAndABadPhoneAndTheCityPickerTellsOfAFailedList() throws Exception {
        AddAddressActivity add = openAdd();
        // The name is left empty while every other field is filled, so this refusal can only come
        // from the empty name.
        add.binding.phoneEdit.setText("13912345678");
        add.binding.cityText.setText("浙江省杭州市滨江区");
        add.binding.detailEdit.setText("文三路1号");
        add.findViewById(R.id.tvAddFunction).performClick();
        assertEquals("请补全信息重试", ShadowToast.getTextOfLatestToast());

        add.binding.nameEdit.setText("李四");
        // Ten digits, one fewer than the numbers used elsewhere, so only the phone check can
        // refuse the save.
        add.binding.phoneEdit.setText("1391234567");
        add.findViewById(R.id.tvAddFunction).performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        // Idling the main looper runs any queued save work before the checks that the screen
        // stayed open and the server still holds one address.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(add.isFinishing());
        assertEquals(1, server.addresses().size());

        GameServer.stop(); // no network: the city list can't be had
        add.binding.submitLayout.performClick();
        await(() -> "获取地址列表失败".equals(ShadowToast.getTextOfLatestToast()));
        GameServer.start();
    }

    /** Adds an address through "添加" and the add screen; a column index < 0 keeps the picker's choice there. */
    private void add(String name, String phone, String detail, int province, int city, int county) throws Exception {
        AddAddressActivity add = openAdd();
        add.binding.nameEdit.setText(name);
        add.binding.phoneEdit.setText(phone);
        add.binding.detailEdit.setText(detail);
        add.binding.submitLayout.performClick();
        // The picker appears after the click rather than at once, so the test waits for a showing
        // dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        // views walks depth first, so the three ListViews come out in layout order and are used as
        // the province, city and county columns.
        List<ListView> columns = views(picker.getWindow().getDecorView(), ListView.class);
        int[] picks = {province, city, county};
        for (int i = 0; i < 3; i++) {
            if (picks[i] >= 0) {
                // The index is passed as both position and id, with no row view. For example,
                // picks of 1, 0, 1 choose the second province, the first city and the second
                // county.
                columns.get(i).performItemClick(null, picks[i], picks[i]);
            }
        }
        // Every TextView in the picker that reads the confirm text is clicked, not only the first.
        for (TextView button : views(picker.getWindow().getDecorView(), TextView.class)) {
            if ("确定".equals(text(button))) {
                button.performClick();
            }
        }
        // The add screen's own tvAddFunction saves the entry. The screen finishing shows that the
        // save answer arrived.
        add.findViewById(R.id.tvAddFunction).performClick();
        await(add::isFinishing);
        assertEquals("修改地址成功", ShadowToast.getTextOfLatestToast());
    }

    private AddAddressActivity openAdd() {
        list.get().findViewById(R.id.tvAddFunction).performClick();
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        // The list screen marks a new entry with type ADD. Editing is reached through a row's edit
        // button instead.
        assertEquals("ADD", intent.getStringExtra("type"));
        return Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
    }

    private void awaitList(int count) throws Exception {
        // Both counts must match, because the adapter can hold new data before the RecyclerView
        // has laid out rows for it.
        await(() -> list.get().addressAdapter.getItemCount() == count && rows().getChildCount() == count);
    }

    private ViewGroup rows() {
        ViewGroup rv = list.get().binding.deliverAddressRv;
        // A fixed 480 by 1600 measure and layout makes the RecyclerView bind rows as children.
        // Without it, getChildCount can stay 0. Only rows that fit in that height appear.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv;
    }

    private View row(int i) {
        return rows().getChildAt(i);
    }

    private String shownNames() {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rows().getChildCount(); i++) {
            // The first TextView of each row, in depth-first order, is taken as the name. Names
            // are joined by single spaces, so two rows give "A B".
            names.append(i == 0 ? "" : " ").append(text(views(row(i), TextView.class).get(0)));
        }
        return names.toString();
    }

    private static String field(JsonArray held, int i, String key) {
        // getAsString turns a JSON number into its text, so an id of 1 reads as "1".
        return held.get(i).getAsJsonObject().get(key).getAsString();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root is included when it matches, and results come in pre-order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
