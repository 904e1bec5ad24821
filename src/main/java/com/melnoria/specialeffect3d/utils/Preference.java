package com.melnoria.specialeffect3d.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps string values across starts, such as the URI of the photo being edited. A key that was
 * never set reads as "".
 */
public class Preference {
    private final SharedPreferences preferences;

    public Preference(Context context) {
        preferences = context.getSharedPreferences("preference", Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }
}
