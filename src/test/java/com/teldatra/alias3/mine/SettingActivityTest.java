/*
 * Checks SettingActivity as a signed-in user. The music switch starts from the stored value true,
 * and a tap writes false back. The about-us and contact-us rows start their activities. Logout
 * starts LoginActivity, clears the stored login, and finishes both the settings screen and a
 * MainActivity opened before it.
 */
package com.teldatra.alias3.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.teldatra.alias3.AppTestSupport;
import com.teldatra.alias3.R;
import com.teldatra.alias3.business.app.AboutUsActivity;
import com.teldatra.alias3.business.app.ConnectUsActivity;
import com.teldatra.alias3.business.home.MainActivity;
import com.teldatra.alias3.business.login.LoginActivity;
import com.teldatra.alias3.business.setting.SettingActivity;
import com.teldatra.alias3.enums.AppConfig;
import com.teldatra.alias3.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings: the music switch GameActivity reads, about us, contact us, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void musicSwitchAboutUsContactUsAndLogout() throws Exception {
        AppTestSupport.signIn();
        // Music is stored as on first, so the switch must show checked and the tap must turn it
        // off.
        SpUtils.putBoolean(AppConfig.AppKeys.musicKey(), true);
        // MainActivity is created before the settings screen so the test can see logout finish it
        // as well.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        assertTrue(activity.binding.musicCheck.isChecked());
        activity.binding.musicCheck.performClick();
        // The new state is read back from SpUtils rather than from the switch view.
        assertFalse(SpUtils.getBoolean(AppConfig.AppKeys.musicKey()));

        activity.binding.aboutUsLayout.performClick();
        assertEquals(AboutUsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // connectUsLayout is looked up by id rather than through binding, but it must start its
        // activity just like the about-us row.
        activity.findViewById(R.id.connectUsLayout).performClick();
        assertEquals(ConnectUsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.binding.logoutButton.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A null read of LOGIN_INFO shows that logout removed the stored login.
        assertNull(SpUtils.getObject(AppConfig.AppKeys.LOGIN_INFO));
        assertTrue(main.isFinishing());
        assertTrue(activity.isFinishing());
    }
}
