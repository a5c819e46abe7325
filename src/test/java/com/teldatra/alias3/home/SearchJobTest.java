/*
 * Searches the rooms by doll name from SearchActivity. search() types a name and sends a full
 * Enter press. For a matching name the test checks the single room row, then taps it and checks
 * that GameActivity starts with that room's SkuEntity. For a name with no match it waits for the
 * toast and checks that the earlier result stays listed.
 */
package com.teldatra.alias3.home;

import static com.teldatra.alias3.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;

import com.teldatra.alias3.AppTestSupport;
import com.teldatra.alias3.R;
import com.teldatra.alias3.Screens;
import com.teldatra.alias3.business.game.GameActivity;
import com.teldatra.alias3.business.search.SearchActivity;
import com.teldatra.alias3.enums.AppConfig;
import com.teldatra.api.bean.SkuEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job: a doll name searched lists its rooms, a tap opens one; no match shows the code's toast. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Test
    public void searchedDollListsItsRoomAndOpensIt() throws Exception {
        AppTestSupport.signIn();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView rooms = activity.findViewById(R.id.roomRv);

        search(activity, "粉红兔");
        // Results come from the server, so the test waits for the row to be laid out.
        await(() -> rooms.getChildCount() == 1);
        assertEquals("粉红兔\n15\n币/次\n", Screens.texts(rooms.getChildAt(0)));
        rooms.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        // The id carried in the intent must be that of the room the server returned.
        assertEquals(2, ((SkuEntity) started.getSerializableExtra(AppConfig.AppKeys.skuEntityKey())).getId());

        search(activity, "变形金刚");
        await(() -> "没有符合条件的商品".equals(ShadowToast.getTextOfLatestToast()));
        // A search with no match leaves the previous single row in place.
        assertEquals(1, rooms.getChildCount());
    }

    private static void search(SearchActivity activity, String name) {
        EditText input = activity.findViewById(R.id.search_ed);
        input.setText(name);
        // Both down and up are sent, as a real key press would send them.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }
}
