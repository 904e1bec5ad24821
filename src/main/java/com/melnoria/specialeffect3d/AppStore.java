/*
 * Holds the icon resource id, store link and display name of one listed app; the constructor sets
 * all three and the getters only read them back.
 */
package com.melnoria.specialeffect3d;

/**
 * One store listing of the exit screen.
 */
public class AppStore {
	private int appIcon;
	private String appLink;
	private String appName;

	public AppStore(int appIcon, String appLink, String appName) {
		this.appIcon = appIcon;
		this.appLink = appLink;
		this.appName = appName;
	}

	public int getAppIcon() {
		return appIcon;
	}

	public String getAppLink() {
		return appLink;
	}

	public String getAppName() {
		return appName;
	}
}
