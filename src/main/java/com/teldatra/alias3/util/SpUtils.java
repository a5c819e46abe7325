/*
 * Every call reads the same private preference file through the application instance. put picks
 * the stored form from the value's type and writes asynchronously with apply. get first looks for
 * the class marker to rebuild an object, and otherwise returns the raw stored value. The typed
 * helpers wrap these two.
 */
package com.teldatra.alias3.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.teldatra.alias3.MyApplication;

import java.util.Map;

/**
 * The app's stored values (one SharedPreferences file). Strings, booleans and numbers are stored
 * as they are; any other object as Gson JSON with its class name beside it, so that get and
 * getObject give back the object put or putObject stored. Putting null removes the value.
 */
public class SpUtils {

    private static final String NAME = "alias3";
    /**
     * Stored under the key plus this suffix, a class name marks the key's value as Gson JSON.
     */
    private static final String CLASS_SUFFIX = "#class";
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        // The class marker is cleared first, so an object later overwritten with a plain value is
        // not read back as JSON.
        SharedPreferences.Editor editor = prefs().edit().remove(key + CLASS_SUFFIX);
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, GSON.toJson(value));
            // The runtime class name, not the declared type, is saved.
            editor.putString(key + CLASS_SUFFIX, value.getClass().getName());
        }
        editor.apply();
    }

    public static Object get(String key) {
        SharedPreferences prefs = prefs();
        String className = prefs.getString(key + CLASS_SUFFIX, null);
        if (className != null) {
            try {
                return GSON.fromJson(prefs.getString(key, null), Class.forName(className));
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
        // Plain values come back as the boxed type they were stored as, or as null when nothing is
        // stored.
        Map<String, ?> all = prefs.getAll();
        return all.get(key);
    }

    public static <T> void putObject(String key, T value) {
        put(key, value);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getObject(String key) {
        return (T) get(key);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    /**
     * The stored value as text; "" when nothing is stored.
     */
    public static String getString(String key) {
        Object value = prefs().getAll().get(key);
        // Objects stored as JSON come back here as their JSON text.
        return value == null ? "" : String.valueOf(value);
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }

    /**
     * false when nothing is stored.
     */
    public static boolean getBoolean(String key) {
        Object value = prefs().getAll().get(key);
        // A missing key gives String.valueOf(null), the text null, which parses to false.
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }
}
