/*
 * Checks where SplashActivity routes by advancing Robolectric's main looper clock by hand, first
 * with no stored login and then after AppTestSupport.signIn().
 */
package com.teldatra.alias3.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.teldatra.alias3.AppTestSupport;
import com.teldatra.alias3.business.SplashActivity;
import com.teldatra.alias3.business.home.MainActivity;
import com.teldatra.alias3.business.login.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: the splash shows for one second, then opens login without a stored login and the main screen with one. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobTest {

    @Test
    public void splashOpensLoginWithoutAStoredLoginAndTheMainScreenWithOne() throws Exception {
        // The order matters: the first run needs an empty store, so signIn comes only between the
        // two runs.
        assertEquals(LoginActivity.class.getName(), routeAfterOneSecond());
        AppTestSupport.signIn();
        assertEquals(MainActivity.class.getName(), routeAfterOneSecond());
    }

    private static String routeAfterOneSecond() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling 900 ms and then 100 ms brackets the one-second delay: nothing has started at 900
        // ms, and by 1000 ms the next activity has started and the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }
}
