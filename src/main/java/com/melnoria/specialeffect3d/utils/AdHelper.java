package com.melnoria.specialeffect3d.utils;

import android.content.Context;

/**
 * The one shared ad helper of the app.
 */
public class AdHelper {
	private static AdHelper instance;

	private AdHelper() {
	}

	public static synchronized AdHelper getInstance(Context context) {
		if (instance == null) {
			instance = new AdHelper();
		}
		return instance;
	}
}
