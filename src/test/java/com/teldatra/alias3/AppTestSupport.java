/*
 * Gives the app's tests one shared setup. server() clears Glide's singleton, starts GameServer and
 * resets it. signIn() builds on server() and logs in through ApiClient, so CookieHelper captures
 * the session cookie. newStart() empties CookieHelper's memory, so its next call reloads from
 * SpUtils. await() drives the main looper, because under Robolectric posted main-thread work runs
 * only when the looper is idled.
 */
package com.teldatra.alias3;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.teldatra.alias3.enums.AppConfig;
import com.teldatra.alias3.util.SpUtils;
import com.teldatra.api.bean.LoginEntity;
import com.teldatra.api.service.LoginService;
import com.teldatra.http.client.ApiClient;
import com.teldatra.http.client.CookieHelper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import server.GameServer;

/**
 * What the jobs' tests share: the server stand-in started and reset to its seed data, a user signed in as the
 * app signs him in (the SESSION cookie in ApiClient's jar, the login stored under the key the app reads), and a
 * wait that runs the main looper while the app's network calls come back.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * The server stand-in, started once and reset to data.json. Glide is reset too: its singleton outlives each
     * test, and a load whose main-looper completion an earlier test's end dropped would hold every later request
     * for the same picture.
     */
    public static GameServer server() throws Exception {
        // Reached by reflection because the field is private. It is static, so set takes null as
        // the owner.
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
        GameServer server = GameServer.start();
        server.reset();
        return server;
    }

    /** Resets the server and signs the seeded user in through account/wx_login. */
    public static LoginEntity signIn() throws Exception {
        server();
        // blockingFirst holds the test thread until the reply arrives, and getData takes the
        // payload out of the envelope.
        LoginEntity entity = ApiClient.create(LoginService.class)
                .weChatLogin("玩家", "1", "test-openid", "中国", "广东", "深圳", "", "")
                .blockingFirst().getData();
        // Stored so that app code reading LOGIN_INFO finds the same user the server signed in.
        SpUtils.putObject(AppConfig.AppKeys.LOGIN_INFO, entity);
        return entity;
    }

    /** A new start of the app's process after sign-in: CookieHelper's memory is gone, its store stays. */
    public static void newStart() throws Exception {
        // The names must match CookieHelper's private properties exactly, or getDeclaredField
        // throws NoSuchFieldException.
        for (String name : new String[]{"cookies", "loaded"}) {
            Field field = CookieHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            // Resetting loaded makes load() read the store again. The list is a val, so it is
            // cleared in place rather than replaced.
            if (name.equals("loaded")) field.set(null, false);
            else ((java.util.List<?>) field.get(null)).clear();
        }
    }

    /** Runs the main looper until the condition holds (10 s at most); fails otherwise. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs every task posted to the main looper so far, including callbacks delivered by
            // finished network calls.
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            // The deadline is checked after the condition, so a condition that becomes true just
            // before the deadline still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            // The short sleep gives background network threads time to post their results before
            // the next idle.
            Thread.sleep(20);
        }
    }
}
