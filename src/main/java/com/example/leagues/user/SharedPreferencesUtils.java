/*
 * Stores and reads typed values in one private preferences file; the value's runtime type chooses
 * the setter and the default's type chooses the getter.
 */
package com.example.leagues.user;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存/读取本地数据（token、deviceId 等），所有数据放在同一个 SharedPreferences 文件里。
 */
public class SharedPreferencesUtils {

    // 保存数据的文件名
    private static final String FILE_NAME = "share_data";

    /**
     * 按 value 的类型保存数据（String、Integer、Boolean、Float、Long，其它类型存为 toString()）
     */
    public static void setParam(Context context, String key, Object value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // A null value goes through putString(key, null), which removes the key from the file.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        editor.apply();
    }

    /**
     * 按 defaultObject 的类型读取数据，没有保存过时返回 defaultObject
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            // A default of a different type than the stored value throws ClassCastException, for
            // example an int saved and then read with a Long default.
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
        }
    }
}
