/*
 * Answers device questions (model, manufacturer, OS name and release, phone device id and Wi-Fi
 * MAC) from Build constants and the telephony and Wi-Fi system services, through one shared
 * instance that getInstance creates on first use.
 */
package com.jaldetix.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Reads the device's model, maker, system and identifiers.
 */
public class LibDeviceHelper {
	/**
	 * Created once and then shared; later getInstance calls ignore the context they pass.
	 */
	private static LibDeviceHelper instance;
	private final Context mContext;

	private LibDeviceHelper(Context context) {
		// Keeps the application context instead of the caller's, so the long-lived static instance
		// never holds an activity.
		mContext = context.getApplicationContext();
	}

	/**
	 * Synchronized so two threads calling this at once cannot each build their own instance.
	 */
	public static synchronized LibDeviceHelper getInstance(Context context) {
		if (instance == null) {
			instance = new LibDeviceHelper(context);
		}
		return instance;
	}

	public String getModel() {
		return Build.MODEL;
	}

	public String getFactory() {
		return Build.MANUFACTURER;
	}

	public String getOSName() {
		return "android";
	}

	public String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * The phone's device id; null where the phone gives none or refuses it.
	 */
	public String getDeviceId() {
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			return tm != null ? tm.getDeviceId() : null;
		} catch (SecurityException e) {
			return null;
		}
	}

	public String getMacAddress() {
		WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		// Each step may yield null, and a null at either step makes the method answer null.
		WifiInfo info = wm != null ? wm.getConnectionInfo() : null;
		return info != null ? info.getMacAddress() : null;
	}
}
