/*
 * Round-trip tests of SpUtils on a Robolectric application. A LoginEntity stored with putObject or
 * put reads back through getObject or get with all its fields, putting null removes it, and keys
 * that are absent read as empty text or false. Each test relies on Robolectric giving it a fresh
 * application and therefore an empty store.
 */
package com.teldatra.alias3.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.teldatra.alias3.enums.AppConfig;
import com.teldatra.api.bean.LoginEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stored login: whatever put/putObject stores, get/getObject give back as the same object.
 */
@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {

    /**
     * The JSON is parsed with Gson, so names such as cur_time and avatar_picture must match
     * LoginEntity's fields; each call gives a fresh object.
     */
    private static LoginEntity login() {
        return new Gson().fromJson("{\"cur_time\":1733500000000,\"newUser\":true,"
                + "\"user\":{\"id\":10001,\"nickname\":\"小明\",\"balance\":500,\"avatar_picture\":{\"url\":\"http://127.0.0.1:18080/img/a.png\"}}}",
                LoginEntity.class);
    }

    @Test
    public void putObjectThenGetObjectGivesTheLoginBack() {
        SpUtils.putObject(AppConfig.AppKeys.LOGIN_INFO, login());

        LoginEntity stored = SpUtils.getObject(AppConfig.AppKeys.LOGIN_INFO);

        assertNotNull(stored);
        assertEquals(1733500000000L, stored.getCur_time());
        assertTrue(stored.isNewUser());
        assertEquals(10001, stored.getUser().getId());
        assertEquals("小明", stored.getUser().getNickname());
        assertEquals(500, stored.getUser().getBalance());
        assertEquals("http://127.0.0.1:18080/img/a.png", stored.getUser().getAvatar_picture().getUrl());
    }

    @Test
    public void putAndGetShareTheFormatOfPutObjectAndGetObject() {
        SpUtils.putObject(AppConfig.AppKeys.LOGIN_INFO, login());
        // get returns an untyped object, so the cast shows that it decodes the value putObject
        // wrote.
        LoginEntity user = (LoginEntity) SpUtils.get(AppConfig.AppKeys.LOGIN_INFO);
        user.setNewUser(false);
        // Writing back with put and reading with getObject checks the same format in the opposite
        // direction.
        SpUtils.put(AppConfig.AppKeys.LOGIN_INFO, user);

        LoginEntity stored = SpUtils.getObject(AppConfig.AppKeys.LOGIN_INFO);

        assertFalse(stored.isNewUser());
        assertEquals("小明", stored.getUser().getNickname());
    }

    @Test
    public void puttingNullRemovesTheLogin() {
        SpUtils.putObject(AppConfig.AppKeys.LOGIN_INFO, login());
        // Putting null removes the stored value rather than storing a null, so getObject finds
        // nothing.
        SpUtils.put(AppConfig.AppKeys.LOGIN_INFO, null);

        assertNull(SpUtils.getObject(AppConfig.AppKeys.LOGIN_INFO));
    }

    @Test
    public void missingValuesReadAsEmptyTextAndFalse() {
        assertEquals("", SpUtils.getString(AppConfig.AppKeys.userLevelKey()));
        assertFalse(SpUtils.getBoolean(AppConfig.AppKeys.musicKey()));
        // Once these keys are written, they read back the stored values instead of the defaults.
        SpUtils.put("cur_time", "1733500000000");
        assertEquals("1733500000000", SpUtils.getString("cur_time"));
        SpUtils.put(AppConfig.AppKeys.shareGoldKey(), true);
        assertTrue(SpUtils.getBoolean(AppConfig.AppKeys.shareGoldKey()));
    }
}
