/*
 * Tests of RxUtils.wrapRestCall, fed with envelopes built by Gson or with a failing Observable and
 * read through TestObserver. Scheduler hooks are installed before each test and reset after it, so
 * any io or main-thread scheduling runs on the test thread and the results are in place when
 * test() returns.
 */
package com.teldatra.api.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teldatra.api.bean.ResponseBean;
import com.teldatra.api.bean.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * RxUtils.wrapRestCall unwraps the server's envelope: state 0 gives the data, any other state fails
 * with the server's message, and a network error is passed on unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class RxUtilsTest {

    @Before
    public void runOnTheTestThread() {
        // Replacing both schedulers with trampoline makes the chain synchronous; without it, the
        // assertions could run before any value arrives.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        // Resetting gives later tests the normal schedulers back.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static <T> ResponseBean<T> reply(String json, TypeToken<ResponseBean<T>> type) {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds data as the
        // given type instead of a map.
        return new Gson().fromJson(json, type.getType());
    }

    @Test
    public void stateZeroGivesTheData() {
        ResponseBean<Status> reply = reply("{\"state\":0,\"message\":\"\",\"data\":{\"status\":1}}",
                new TypeToken<ResponseBean<Status>>() { });

        TestObserver<Status> result = RxUtils.wrapRestCall(Observable.just(reply)).test();

        result.assertNoErrors();
        result.assertValueCount(1);
        assertEquals(1, result.values().get(0).getStatus());
    }

    @Test
    public void stateZeroWithoutDataStillGivesAValue() {
        // RxJava 2 does not allow null items, so a value must still come out when data is missing.
        ResponseBean<String> reply = reply("{\"state\":0,\"message\":\"ok\"}", new TypeToken<ResponseBean<String>>() { });

        TestObserver<String> result = RxUtils.wrapRestCall(Observable.just(reply)).test();

        result.assertNoErrors();
        result.assertValueCount(1);
    }

    @Test
    public void otherStateFailsWithTheServersMessage() {
        // Any state other than zero takes the failure path, and the message text becomes the
        // error's message.
        ResponseBean<String> reply = reply("{\"state\":30004,\"message\":\"余额不足\"}", new TypeToken<ResponseBean<String>>() { });

        TestObserver<String> result = RxUtils.wrapRestCall(Observable.just(reply)).test();

        result.assertNoValues();
        result.assertError(e -> "余额不足".equals(e.getMessage()));
    }

    @Test
    public void networkErrorIsPassedOn() {
        IOException error = new IOException("connection refused");

        TestObserver<String> result = RxUtils.wrapRestCall(Observable.<ResponseBean<String>>error(error)).test();

        result.assertNoValues();
        assertEquals(1, result.errors().size());
        // assertSame shows that the exception is neither wrapped nor replaced.
        assertSame(error, result.errors().get(0));
    }
}
