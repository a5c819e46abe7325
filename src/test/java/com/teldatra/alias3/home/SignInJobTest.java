/*
 * Covers daily sign-in in two ways. The first test opens the dialog from the home tab against
 * GameServer and signs once, checking days, coins, the AgainUser events and the stored days. It
 * then checks that a second sign the same day changes nothing until the dialog is closed. The
 * second test calls HomeViewModel.signIn with no server. It sets cur_time, last_sign_in_time and
 * sign_in_days in SpUtils, so the last sign-in falls yesterday, today or earlier, and reads the
 * dialog that comes up. The open() helpers idle the main looper so the dialog is shown before
 * ShadowDialog is asked for it. text() and drawable() read what the dialog displays.
 */
package com.teldatra.alias3.home;

import static com.teldatra.alias3.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldatra.alias3.AppTestSupport;
import com.teldatra.alias3.R;
import com.teldatra.alias3.business.home.HomeFragment;
import com.teldatra.alias3.business.home.HomeViewModel;
import com.teldatra.alias3.business.home.MainActivity;
import com.teldatra.alias3.dialog.SignInDialog;
import com.teldatra.alias3.util.RxBus;
import com.teldatra.alias3.util.SpUtils;
import com.teldatra.api.bean.AgainUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.disposables.Disposable;
import server.GameServer;

/** Job: daily sign-in from the home tab; and the rule that picks the dialog (yesterday / today / older). */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {

    @Test
    public void signingAddsCoinsAndADayOnceADay() throws Exception {
        AppTestSupport.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog's choice is made against cur_time, so the value must be stored before the
        // dialog is opened.
        await(() -> !SpUtils.getString("cur_time").isEmpty()); // stored by MainViewModel.getUserMessage
        HomeFragment home = (HomeFragment) main.homePagerAdapter.getFragment(0);
        List<AgainUser> again = new ArrayList<>();
        // Counts AgainUser events: one after a successful sign and one when the dialog is closed.
        Disposable subscription = RxBus.getDefault().toObservable(AgainUser.class).subscribe(again::add);

        SignInDialog dialog = open(home);                                   // never signed: older
        assertEquals("您已成功签到0天", text(dialog, R.id.sign_days));
        dialog.findViewById(R.id.sign_go).performClick();
        await(() -> "签到成功，获得金币".equals(ShadowToast.getTextOfLatestToast()) && !dialog.isShowing());
        assertEquals(1, again.size());
        assertEquals(1, GameServer.start().user().get("sign_in_days").getAsInt());
        // After one sign the server-side user reads 1 day and a balance of 1020.
        assertEquals(1020, GameServer.start().user().get("balance").getAsInt());
        await(() -> "1".equals(SpUtils.getString("sign_in_days")));        // refreshed on AgainUser

        SignInDialog today = open(home);                                    // signed today: cannot sign again
        // Signed today: the first day shows selected and the button shows its nor image.
        assertEquals(R.mipmap.one_sel, drawable(today, R.id.sign_one));
        assertEquals(R.mipmap.btn_lq_nor, drawable(today, R.id.sign_go));
        ShadowToast.reset();
        today.findViewById(R.id.sign_go).performClick();
        // Nothing should happen, so there is nothing to wait for. The looper is run for half a
        // second so that any late reply would have had time to toast or dismiss.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(today.isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
        today.findViewById(R.id.sign_closs).performClick();                 // closing posts AgainUser
        assertEquals(2, again.size());
        // The close posted an event but left the server's day count at 1.
        assertEquals(1, GameServer.start().user().get("sign_in_days").getAsInt());
        subscription.dispose();
    }

    @Test
    public void lastSignInPicksTheDialog() throws Exception {
        // A bare Activity only supplies a context for the View passed to signIn.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeViewModel viewModel = new HomeViewModel(new HomeFragment());
        Calendar today = Calendar.getInstance();
        // Clearing the hour, minute, second and millisecond gives the start of today in local
        // time.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long midnight = today.getTimeInMillis();
        // One day is 24 × 3600 × 1000 = 86,400,000 ms.
        long day = 24 * 3600 * 1000L;
        // cur_time is 15:00 today (midnight + 54,000,000 ms), so yesterday and today are judged
        // against this stored value rather than the clock.
        SpUtils.put("cur_time", String.valueOf(midnight + 15 * 3600 * 1000L));
        SpUtils.put("sign_in_days", "3");

        // yesterday (down to its first second): the stored days, signing open
        SpUtils.put("last_sign_in_time", String.valueOf(midnight - day));
        SignInDialog dialog = open(viewModel, activity);
        assertEquals("您已成功签到3天", text(dialog, R.id.sign_days));
        assertEquals(R.mipmap.three_sel, drawable(dialog, R.id.sign_three));
        assertEquals(R.mipmap.sign_day_nor, drawable(dialog, R.id.sign_four));
        assertEquals(R.mipmap.btn_lq_sel, drawable(dialog, R.id.sign_go));

        // today (from its first second): the stored days, already signed
        SpUtils.put("last_sign_in_time", String.valueOf(midnight));
        dialog = open(viewModel, activity);
        assertEquals("您已成功签到3天", text(dialog, R.id.sign_days));
        assertEquals(R.mipmap.btn_lq_nor, drawable(dialog, R.id.sign_go));

        // older (the day before yesterday, last second): the run starts again at 0
        SpUtils.put("last_sign_in_time", String.valueOf(midnight - day - 1000));
        // One second before the yesterday case turns the result into a reset to 0.
        dialog = open(viewModel, activity);
        assertEquals("您已成功签到0天", text(dialog, R.id.sign_days));
        assertEquals(R.mipmap.sign_day_nor, drawable(dialog, R.id.sign_one));
        assertEquals(R.mipmap.btn_lq_sel, drawable(dialog, R.id.sign_go));
    }

    private static SignInDialog open(HomeFragment home) {
        home.binding.signInImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (SignInDialog) ShadowDialog.getLatestDialog();
    }

    private static SignInDialog open(HomeViewModel viewModel, Activity activity) {
        viewModel.signIn(new View(activity));
        shadowOf(Looper.getMainLooper()).idle();
        return (SignInDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int drawable(Dialog dialog, int id) {
        // Returns the resource id the ImageView's drawable was made from, so images are compared
        // as R.mipmap ids.
        return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
