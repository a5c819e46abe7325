/*
 * Checks the VIP reward dialogs and the go-recharge prompt against the local GameServer. receive()
 * shows a week VipDialog, taps 领取, and returns the VipGetTipsDialog that follows. A tips dialog's
 * outcome is told apart by the background resource its layout root was created from. The reward
 * test claims twice on one account: the first claim pays and records a bill, and the second shows
 * the fail artwork with the balance unchanged. The prompt test shows a fresh GoRechargeDialog for
 * each stored user level and checks where its buttons lead.
 */
package com.teldatra.alias3.recharge;

import static com.teldatra.alias3.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.teldatra.alias3.AppTestSupport;
import com.teldatra.alias3.R;
import com.teldatra.alias3.Screens;
import com.teldatra.alias3.business.help.UserLevelDescribeActivity;
import com.teldatra.alias3.business.invite.MyInviteCodeActivity;
import com.teldatra.alias3.business.recharge.RechargeActivity;
import com.teldatra.alias3.dialog.GoRechargeDialog;
import com.teldatra.alias3.dialog.VipDialog;
import com.teldatra.alias3.dialog.VipGetTipsDialog;
import com.teldatra.alias3.enums.AppConfig;
import com.teldatra.alias3.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class VipDialogsTest {

    /**
     * The dialog's own layout is the first child of android.R.id.content. Robolectric's drawable
     * shadow records which resource id created that background.
     */
    private static int background(Dialog dialog) {
        View root = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(root.getBackground()).getCreatedFromResId();
    }

    /** Receives the reward from a VipDialog (as MainViewModel opens it) and returns the tips dialog that follows. */
    private static Dialog receive(Activity activity) throws Exception {
        // The "week" argument selects the week artwork asserted just below.
        VipDialog vip = new VipDialog(activity, "week");
        vip.show();
        // Runs the work that was posted while the dialog was showing, so its views are in their
        // final state before they are read.
        shadowOf(getMainLooper()).idle();
        assertEquals(R.mipmap.bg_dialog_vip_week, background(vip));
        Screens.withText(vip.getWindow().getDecorView(), "领取").performClick();
        // The claim goes through the server asynchronously. The tips dialog appears only after the
        // answer, and by then the VipDialog has closed itself.
        await(() -> ShadowDialog.getLatestDialog() instanceof VipGetTipsDialog);
        assertFalse(vip.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void vipDailyRewardIsReceivedOnceADay() throws Exception {
        AppTestSupport.signIn();
        // The WEEK vipCard on the server account is what makes the first claim succeed.
        GameServer.start().set("account", "vipCard", "WEEK"); // a week card bought before
        Activity activity = Robolectric.setupActivity(Activity.class);

        Dialog tips = receive(activity);
        assertEquals(R.mipmap.bg_dialog_vip_get_success, background(tips));
        // The balance after exactly one paid reward, with the reward also recorded as the newest
        // bill.
        assertEquals(1100, GameServer.start().user().get("balance").getAsInt());
        assertEquals("WEEK_VIP_REWARD", GameServer.start().bills().get(0).getAsJsonObject().get("billType").getAsString());
        Screens.withText(tips.getWindow().getDecorView(), "知道了").performClick();
        assertFalse(tips.isShowing());

        // A second claim on the same day gets the fail artwork and leaves the balance where the
        // first claim put it, so the reward is paid only once.
        assertEquals(R.mipmap.bg_dialog_vip_get_fail, background(receive(activity)));
        assertEquals(1100, GameServer.start().user().get("balance").getAsInt());
    }

    @Test
    public void goRechargePromptOpensRechargeOrTheLevelPageOrInvite() {
        // No sign-in is needed here; the prompt only starts screens.
        Activity activity = Robolectric.setupActivity(Activity.class);
        GoRechargeDialog dialog = new GoRechargeDialog(activity);
        dialog.show();
        shadowOf(getMainLooper()).idle();
        ((View) Screens.withText(dialog.getWindow().getDecorView(), "去充值").getParent()).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());

        // With REGISTER_USER stored, 邀请好友 leads to the level page instead of the invite page. A
        // new dialog is shown after the level is stored.
        SpUtils.putString(AppConfig.AppKeys.userLevelKey(), "REGISTER_USER");
        dialog = new GoRechargeDialog(activity);
        dialog.show();
        shadowOf(getMainLooper()).idle();
        Screens.withText(dialog.getWindow().getDecorView(), "邀请好友").performClick();
        assertEquals(UserLevelDescribeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With MIDDLE_USER stored, the same button opens the invite-code screen.
        SpUtils.putString(AppConfig.AppKeys.userLevelKey(), "MIDDLE_USER");
        dialog = new GoRechargeDialog(activity);
        dialog.show();
        shadowOf(getMainLooper()).idle();
        Screens.withText(dialog.getWindow().getDecorView(), "邀请好友").performClick();
        assertEquals(MyInviteCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
