/*
 * Robolectric tests that drive the invite-code screens against the test GameServer after
 * AppTestSupport.signIn. The first stores the user's code, opens the own-code screen and clicks
 * each share icon, counting ShareSuccessEvent posts on RxBus. For the WeChat icons, the test
 * completes each share by building WXEntryActivity from the intent the click started. For the QQ
 * icons, the test only waits for the event and the toast. The second moves from the own-code
 * screen to the input screen and checks three cases: an empty entry is refused, an accepted entry
 * changes the server balance, and a second entry is refused.
 */
package com.teldatra.alias3.home;

import static com.teldatra.alias3.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.teldatra.alias3.AppTestSupport;
import com.teldatra.alias3.Screens;
import com.teldatra.alias3.business.invite.InputInviteCodeActivity;
import com.teldatra.alias3.business.invite.MyInviteCodeActivity;
import com.teldatra.alias3.enums.AppConfig;
import com.teldatra.alias3.util.RxBus;
import com.teldatra.alias3.util.SpUtils;
import com.teldatra.alias3.wxapi.WXEntryActivity;
import com.teldatra.api.bean.LoginEntity;
import com.teldatra.api.bean.ShareSuccessEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import server.GameServer;

/** Job: my invite code shown and shared (WeChat friends/moments, QQ, Qzone); someone's code entered. */
@RunWith(RobolectricTestRunner.class)
public class InviteJobTest {

    @Test
    public void myCodeIsShownAndSharedToEachTarget() throws Exception {
        LoginEntity login = AppTestSupport.signIn();
        // The put comes before the activity is built, so the code the screen shows on setup is the
        // signed-in user's and not whatever was stored earlier.
        SpUtils.put(AppConfig.AppKeys.inviteCodeKey(), login.getUser().getInviteCode()); // as MainViewModel stores it
        MyInviteCodeActivity activity = Robolectric.buildActivity(MyInviteCodeActivity.class).setup().get();
        assertEquals("MY88QQ", activity.getDataBinding().inviteCodeText.getText().toString());
        List<ShareSuccessEvent> shared = new ArrayList<>();
        // Subscribes before any click so no event is missed; it is disposed at the end so later
        // events do not land in this list.
        Disposable subscription = RxBus.getDefault().toObservable(ShareSuccessEvent.class).subscribe(shared::add);

        // WeChat friends and moments: WeChat answers to the app's WXEntryActivity
        for (View icon : new View[]{activity.getDataBinding().wxFriendsIcon, activity.getDataBinding().wxSpaceIcon}) {
            // Each pass expects exactly one more event than it started with.
            int before = shared.size();
            icon.performClick();
            // Peeking leaves the intent queued, so the next line still pops the same one.
            await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
            // Setting up WXEntryActivity with that intent is what produces the event and the toast
            // asserted below.
            Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
            assertEquals(before + 1, shared.size());
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        }
        // QQ friends and Qzone: Umeng answers to ShareHelper's listener
        for (View icon : new View[]{activity.getDataBinding().qqFriendsIcon, activity.getDataBinding().qqSpaceIcon}) {
            int before = shared.size();
            // Without the reset, the toast left by the previous icon would already satisfy the
            // wait.
            ShadowToast.reset();
            icon.performClick();
            await(() -> shared.size() == before + 1 && "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        }
        subscription.dispose();
    }

    @Test
    public void someonesCodeEnteredShowsTheServersAnswer() throws Exception {
        AppTestSupport.signIn();
        MyInviteCodeActivity mine = Robolectric.buildActivity(MyInviteCodeActivity.class).setup().get();
        Screens.first(mine.getDataBinding().getRoot(), Button.class).performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(InputInviteCodeActivity.class.getName(), next.getComponent().getClassName());
        InputInviteCodeActivity activity = Robolectric.buildActivity(InputInviteCodeActivity.class, next).setup().get();
        View root = activity.getBinding().getRoot();

        // With the field still empty the toast is checked at once, with no wait, because no server
        // call is expected.
        Screens.first(root, Button.class).performClick();
        assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast());

        Screens.first(root, EditText.class).setText("ab12cd");
        Screens.first(root, Button.class).performClick();
        await(() -> "输入成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server-side user is read directly, so an accepted code shows as a balance of 1100
        // there, not only as a toast.
        assertEquals(1100, GameServer.start().user().get("balance").getAsInt());
        // The same code sent again must be refused by the server with its own toast.
        Screens.first(root, Button.class).performClick();
        await(() -> "您已经输入过邀请码".equals(ShadowToast.getTextOfLatestToast()));
    }
}
