/*
 * Drives SkuRoomFragment inside a bare FragmentActivity as a signed-in user. It waits for category
 * 2's rooms to fill the skuRv grid, checks the first cell's text, taps the second cell and reads
 * the SkuEntity from the Intent that starts GameActivity. It then adds and at once removes a
 * second fragment for the same category, so that fragment's answer arrives after its view is gone.
 * While that happens, it collects anything RxJava reports to its global error handler.
 */
package com.teldatra.alias3.home;

import static com.teldatra.alias3.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.teldatra.alias3.AppTestSupport;
import com.teldatra.alias3.R;
import com.teldatra.alias3.Screens;
import com.teldatra.alias3.business.game.GameActivity;
import com.teldatra.alias3.business.home.SkuRoomFragment;
import com.teldatra.alias3.enums.AppConfig;
import com.teldatra.api.bean.SkuEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: the rooms of one category fill the grid; tapping a room opens the game with its SkuEntity. */
@RunWith(RobolectricTestRunner.class)
public class SkuRoomJobTest {

    @Test
    public void categoryRoomsFillTheGridAndATapOpensTheGame() throws Exception {
        AppTestSupport.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SkuRoomFragment fragment = new SkuRoomFragment();
        Bundle args = new Bundle();
        args.putInt("id", 2); // 动漫周边: 皮卡丘, 哆啦A梦
        fragment.setArguments(args);
        // commitNow attaches the fragment and creates its view synchronously, so the findViewById
        // on the next line can already find skuRv.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView grid = host.findViewById(R.id.skuRv);

        // The grid has no children until the answer is bound; waiting for exactly two matches the
        // two rooms of category 2.
        await(() -> grid.getChildCount() == 2);
        // The expected string is the cell's name, price and unit, each ending in a newline, as
        // Screens.texts returns them.
        assertEquals("皮卡丘\n19\n币/次\n", Screens.texts(grid.getChildAt(0)));
        grid.getChildAt(1).performClick();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        // The tapped second room travels as a Serializable extra under skuEntityKey, and its id 4
        // tells it apart from the first room.
        SkuEntity sku = (SkuEntity) started.getSerializableExtra(AppConfig.AppKeys.skuEntityKey());
        assertEquals(4, sku.getId());

        // a category left before its rooms come: their answer finds no view, and nothing fails
        List<Throwable> unhandled = new ArrayList<>();
        // The handler is installed before the second fragment starts its request, so an error that
        // would otherwise reach RxJava's global handler lands in the list instead.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        SkuRoomFragment left = new SkuRoomFragment();
        left.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, left).commitNow();
        // The remove goes in its own commit right after the add, so the fragment's view is gone
        // before its answer can come back.
        host.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
        // The sleep gives the background answer time to arrive; idling the main looper then runs
        // whatever that answer posted to the UI thread.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The reset comes before the assertion, so the global handler is restored even when the
        // list is not empty and the assertion fails.
        RxJavaPlugins.reset();
        // Comparing toString with "[]" puts any collected throwables into the failure message.
        assertEquals("[]", unhandled.toString());
    }
}
