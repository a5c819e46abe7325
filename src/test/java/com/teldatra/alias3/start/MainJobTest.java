/*
 * Robolectric tests that drive MainActivity after AppTestSupport.signIn(): the tab bar and the
 * ViewPager follow each other, the back key must be pressed twice within two seconds to finish,
 * and startup fills SpUtils, shows its prompts and starts and stops CatchedDollService. The
 * activity reads state from the local GameServer and the SpUtils store when it starts, so signIn
 * and every GameServer.set call must come before the activity is built.
 */
package com.teldatra.alias3.start;

import static com.teldatra.alias3.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.teldatra.alias3.AppTestSupport;
import com.teldatra.alias3.R;
import com.teldatra.alias3.business.home.MainActivity;
import com.teldatra.alias3.dialog.GetMoneyDialogFragment;
import com.teldatra.alias3.dialog.UpdateDialog;
import com.teldatra.alias3.dialog.VipDialog;
import com.teldatra.alias3.enums.AppConfig;
import com.teldatra.alias3.service.CatchedDollService;
import com.teldatra.alias3.util.SpUtils;
import com.teldatra.api.bean.LoginEntity;
import com.teldatra.api.service.UserService;
import com.teldatra.http.client.ApiClient;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;

/** Job: the main screen - four tabs both ways, back twice within 2 s leaves, and what its startup runs. */
@RunWith(RobolectricTestRunner.class)
public class MainJobTest {

    @Test
    public void fourTabsSwitchThePagesBothWaysAndBackTwiceWithinTwoSecondsLeaves() throws Exception {
        AppTestSupport.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tabLayout);
        ViewPager pager = main.findViewById(R.id.viewPager);
        String[] titles = {"游戏", "兑换", "背包", "我的"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], title(tabs, i).getText().toString());
            // Index 1 of getCompoundDrawables is the top drawable (the order is left, top, right,
            // bottom), so each tab shows an icon above its title.
            assertNotNull(title(tabs, i).getCompoundDrawables()[1]);
        }
        ((View) tabs.getTabAt(3).getCustomView().getParent()).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(title(tabs, 3).isSelected());
        // Moving the pager directly checks the other direction: the selected tab must follow the
        // page.
        pager.setCurrentItem(1);
        assertTrue(title(tabs, 1).isSelected());
        assertFalse(title(tabs, 3).isSelected());

        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // a second press after 2 s only warns again
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // This press comes within two seconds of the one before it, so this time the activity
        // finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void startupStoresTheUserValuesShowsTheVipAndNewUserPromptsAndRunsTheSocketService() throws Exception {
        AppTestSupport.signIn();
        // This is set before the activity is built, so startup finds a VIP card and shows the
        // VipDialog.
        GameServer.start().set("account", "vipCard", "WEEK"); // a week card bought before
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // getNextStartedService takes the oldest start intent that Robolectric recorded, so the
        // socket service must be the first service that startup starts.
        assertEquals(CatchedDollService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        await(() -> ShadowDialog.getLatestDialog() instanceof VipDialog);
        assertEquals("MY88QQ", SpUtils.getString(AppConfig.AppKeys.inviteCodeKey()));
        // cur_time is only checked for being filled, because its value comes from the clock.
        assertEquals("0", SpUtils.getString("sign_in_days"));
        assertTrue(SpUtils.getString("cur_time").length() > 0);
        // the new-user prompt, shown once
        assertTrue(((GetMoneyDialogFragment) controller.get().getFragmentManager().findFragmentByTag("")).getDialog().isShowing());
        // After the prompt, firstCatch is set and the stored login no longer marks a new user.
        assertTrue(SpUtils.getBoolean(AppConfig.firstCatchKey));
        assertFalse(SpUtils.<LoginEntity>getObject(AppConfig.AppKeys.LOGIN_INFO).isNewUser());

        // Taking the activity through pause, stop and destroy must stop the service it started.
        controller.pause().stop().destroy();
        assertEquals(CatchedDollService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void theUpdatePromptFollowsTheServerAndTheVipPromptSkipsAReceivedDay() throws Exception {
        AppTestSupport.signIn();
        GameServer.start().set("account", "vipCard", "WEEK");
        // Claiming the reward before startup makes today a received day, so the VIP prompt must
        // stay away even with a week card.
        ApiClient.create(UserService.class).getVipReceiveCoin().blockingFirst(); // today's VIP reward taken
        GameServer.start().set("update", "status", 1); // the server says: update needed
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // UpdateDialog is a fragment, so the test waits for it among the activity's fragments and
        // not among the shown dialogs.
        await(() -> main.getFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UpdateDialog));
        UpdateDialog update = (UpdateDialog) main.getFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UpdateDialog).findFirst().get();
        assertEquals("版本更新", shadowOf((AlertDialog) update.getDialog()).getTitle().toString());
        // The one-second wait gives any delayed prompt time to appear before the test checks that
        // no VipDialog was ever shown.
        long settle = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > settle);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof VipDialog);
        }
    }

    /**
     * getTabAt gives null past the last tab, so i must be 0 to 3.
     */
    private static TextView title(TabLayout tabs, int i) {
        return tabs.getTabAt(i).getCustomView().findViewById(R.id.tabTitle);
    }
}
