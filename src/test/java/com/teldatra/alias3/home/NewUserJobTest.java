/*
 * Leads a signed-in user from MainActivity's first prompt to a claimed gift. Both prompts are
 * found in the fragment manager under the empty tag, so the fragment found there tells which one
 * is up. The test first taps GetMoneyDialogFragment, which gives way to NewUserGiftDialogFragment,
 * and then taps that second prompt to start NewUserGiftActivity. The test builds that activity
 * from the started intent, checks the three gift rows and the refusal of a claim with nothing
 * picked. It then picks the second row, claims it, and confirms the doll in the server's list.
 * started() scans the shadow's queue of started intents.
 */
package com.teldatra.alias3.home;

import static com.teldatra.alias3.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.teldatra.alias3.AppTestSupport;
import com.teldatra.alias3.R;
import com.teldatra.alias3.Screens;
import com.teldatra.alias3.business.home.MainActivity;
import com.teldatra.alias3.business.user.NewUserGiftActivity;
import com.teldatra.alias3.dialog.GetMoneyDialogFragment;
import com.teldatra.alias3.dialog.NewUserGiftDialogFragment;
import com.teldatra.alias3.enums.AppConfig;
import com.teldatra.alias3.util.SpUtils;
import com.teldatra.api.bean.LoginEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;

/** Job: a new user gets the experience-money prompt, then the gift prompt, then picks and claims a gift. */
@RunWith(RobolectricTestRunner.class)
public class NewUserJobTest {

    @Test
    public void newUserIsLedFromThePromptsToAClaimedGift() throws Exception {
        AppTestSupport.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogFragment money = (DialogFragment) main.getFragmentManager().findFragmentByTag("");
        assertTrue(money instanceof GetMoneyDialogFragment);
        // By the time the prompt is up, the stored login no longer has its new-user flag set.
        assertFalse(((LoginEntity) SpUtils.get(AppConfig.AppKeys.LOGIN_INFO)).isNewUser());

        money.getDialog().findViewById(R.id.rootLayout).performClick();
        await(() -> main.getFragmentManager().findFragmentByTag("") instanceof NewUserGiftDialogFragment);
        DialogFragment gift = (DialogFragment) main.getFragmentManager().findFragmentByTag("");
        gift.getDialog().findViewById(R.id.rootLayout).performClick();
        // The start happens after the tap is handled, so the queue is polled until an intent for
        // the gift screen appears.
        await(() -> started(main) != null);

        NewUserGiftActivity activity = Robolectric.buildActivity(NewUserGiftActivity.class, started(main)).setup().get();
        RecyclerView gifts = activity.findViewById(R.id.giftRv);
        // The rows come from the server, so the test waits until exactly three are laid out before
        // reading row 1.
        await(() -> gifts.getChildCount() == 3);
        assertEquals("新人小猫\n选这个\n", Screens.texts(gifts.getChildAt(1)));
        activity.findViewById(R.id.receive).performClick();
        // Claiming with no row picked is answered at once with a toast, so no wait is needed.
        assertEquals("请选择您的新手礼物", ShadowToast.getTextOfLatestToast());

        gifts.getChildAt(1).performClick();
        // Picking a row is shown through the row's checkbox, which the test waits on before
        // claiming.
        await(() -> ((CheckBox) gifts.getChildAt(1).findViewById(R.id.checkbox)).isChecked());
        activity.findViewById(R.id.receive).performClick();
        // A claim counts as done only when both the success toast and the finishing activity are
        // seen.
        await(() -> "新手奖励领取成功,请到娃娃页面查看".equals(ShadowToast.getTextOfLatestToast()) && activity.isFinishing());
        // The first doll in the server's list must be the one in the picked row.
        assertEquals("新人小猫", GameServer.start().dolls().get(0).getAsJsonObject().get("goods")
                .getAsJsonObject().get("doll_name").getAsString());
    }

    /**
     * Pops started intents until one targets NewUserGiftActivity; intents for other activities are
     * dropped along the way, and null is returned once the queue is empty.
     */
    private static Intent started(MainActivity main) {
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && NewUserGiftActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }
}
