/*
 * Signs in through the 微信登录 and QQ登录 buttons against the local GameServer and checks the stored
 * login and the MainActivity start that follow. The WeChat tests build WXEntryActivity from the
 * intent the SDK answers with. The cancel test also delivers a cancelled activity result to the
 * login screen through reflection. The QQ test signs in, clears the stored login, opens the
 * agreement link, and signs in again. RxJava's io work runs on one thread there, and any unhandled
 * error is collected instead of crashing the test.
 */
package com.teldatra.alias3.start;

import static com.teldatra.alias3.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.teldatra.alias3.AppTestSupport;
import com.teldatra.alias3.Screens;
import com.teldatra.alias3.business.WebActivity;
import com.teldatra.alias3.business.home.MainActivity;
import com.teldatra.alias3.business.login.LoginActivity;
import com.teldatra.alias3.enums.AppConfig;
import com.teldatra.alias3.util.SpUtils;
import com.teldatra.alias3.wxapi.WXEntryActivity;
import com.teldatra.api.bean.LoginEntity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/**
 * Jobs: WeChat and QQ sign-in each end with the login stored and the main screen open, QQ sign-in again after logout
 * too; the agreement link opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * Shared by the helpers below; the application shadow sees starts made from any activity.
     */
    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Taps 微信登录; WeChat's stand-in answers with an intent for WXEntryActivity. */
    private static Intent weChatsAnswer(LoginActivity login) {
        Screens.withText(login, "微信登录").performClick();
        // Lets the click's posted work run so the answering intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent answer = app().getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        return answer;
    }

    @Test
    public void weChatSignInStoresTheLoginAndOpensTheMainScreen() throws Exception {
        AppTestSupport.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent answer = weChatsAnswer(login);
        // Building WXEntryActivity from the answer intent plays the return from WeChat; the entry
        // reads the response from the intent's extras.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        // The server exchange runs asynchronously, and the login screen finishes only once it has
        // succeeded.
        await(() -> login.isFinishing());
        assertTrue(entry.isFinishing());
        assertSignedInToMain();
    }

    @Test
    public void aCancelledSignInClosesWeChatsEntryAndLeavesTheLoginScreenOpen() throws Exception {
        // No server is started here; a cancelled sign-in should never reach it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent answer = weChatsAnswer(login);
        // The SDK reads the response's error code from this extra, so ERR_USER_CANCEL turns the
        // answer into a cancelled one.
        answer.putExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_USER_CANCEL);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
        // an authorization screen cancelled: its result comes without an intent
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(login, 1, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // After a cancelled result with no data, the login screen stays open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void qqSignInStoresTheLoginAndOpensTheMainScreenAndTheAgreementOpensItsPage() throws Exception {
        AppTestSupport.server();
        // one worker for the io calls, so a sign-in asked first is answered first; an error nothing handles kills the app
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.single());
        List<Throwable> unhandled = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        // The controller is kept so this screen can be torn down before the second sign-in.
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        Screens.withText(first.get(), "QQ登录").performClick();
        await(() -> first.get().isFinishing());
        assertSignedInToMain();
        // Destroyed before logging out so only the second login screen is live during the next
        // steps.
        first.pause().stop().destroy();
        SpUtils.put(AppConfig.AppKeys.LOGIN_INFO, null); // logged out: the login screen again

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.withText(login, "用户协议").performClick();
        // assertSignedInToMain already popped the first MainActivity intent, so the next queued
        // intent is the agreement page.
        Intent page = app().getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppConfig.AppKeys.USER_AGREEMENT_URL, page.getStringExtra(WebActivity.URL_KEY));

        Screens.withText(login, "QQ登录").performClick();
        await(() -> login.isFinishing());
        // Reset before the assertions so that a failing assertion cannot leave the single-thread
        // scheduler and the collecting error handler installed for later tests.
        RxJavaPlugins.reset();
        assertSignedInToMain();
        // An empty list means no RxJava error went unhandled during either sign-in.
        assertEquals("[]", unhandled.toString());
    }

    /**
     * Pops the next started intent, so each sign-in needs exactly one call here before any other
     * started intent is read.
     */
    private static void assertSignedInToMain() {
        LoginEntity stored = SpUtils.getObject(AppConfig.AppKeys.LOGIN_INFO);
        assertEquals(10001, stored.getUser().getId());
        assertEquals(MainActivity.class.getName(), app().getNextStartedActivity().getComponent().getClassName());
    }
}
