/*
 * The Application subclass, which also serves as a global store of public static strings for user,
 * channel, device, product and role data. Other code can set these fields directly or through the
 * static setters, and any field not yet set is null, or 0 for price and amount. getMac is an
 * instance method that reads the Wi-Fi interface address from the filesystem, and the static
 * setMac only stores a value given to it.
 */
package com.jaldetix.xh;

import com.snowfish.cn.ganga.helper.SFOnlineApplication;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class UserInfo extends SFOnlineApplication {
	
	/**
	 * null until setUid or direct assignment stores an id.
	 */
	public static String uid = null;
	public static String platform;
	public static String channelId;
	public static String channelLabel;
	public static String channelCode;
	public static String channelUserId;
	public static String accountName;
	public static String token;
	public static String pushToken;
	
	public static String osName;
	public static String osVersion;
	public static String MODEL;
	public static String factory;
	public static String duration;
	public static String totalMem;
	public static String freeMem;
	public static String mac;
	public static String imei;
	public static String ip;
	public static String gotyeUrl;
	public static String packageName;
	
	public static String productId;
	public static String productCode;
	public static String productName;
	public static String description;
	/**
	 * Default to 0 until assigned.
	 */
	public static int price;
	public static int amount;
	
	public static String roleId;
	public static String roleName;
	public static String roleLevel;
	public static String roleVipLevel;
	
	public static String getGotyeUrl() {
		return gotyeUrl;
	}

	public static void setGotyeUrl(String gotyeUrl) {
		UserInfo.gotyeUrl = gotyeUrl;
	}

	public static void setMac(String mac) {
		UserInfo.mac = mac;
	}

	public static String getAccountName() {
		return accountName;
	}

	public static void setAccountName(String accountName) {
		UserInfo.accountName = accountName;
	}

	public static String getChannelId() {
		return channelId;
	}

	public static void setChannelId(String channelId) {
		UserInfo.channelId = channelId;
	}
	
	public static String getDuration() {
		// Both paths return text equal to duration ("0" compared ignoring case is unchanged), and
		// a null duration throws NullPointerException.
		if(!duration.equalsIgnoreCase("0")) return duration;
		return "0";
	}

	public static void setDuration(String duration) {
		UserInfo.duration = duration;
	}
	
	public static String getTotalMem() {
		return totalMem;
	}

	public static void setTotalMem(String totalMem) {
		UserInfo.totalMem = totalMem;
	}

	public static String getFreeMem() {
		return freeMem;
	}

	public static void setFreeMem(String freeMem) {
		UserInfo.freeMem = freeMem;
	}

	public static String getOsName() {
		return osName;
	}

	public static void setOsName(String osName) {
		UserInfo.osName = osName;
	}

	public static String getOsVersion() {
		return osVersion;
	}

	public static void setOsVersion(String osVersion) {
		UserInfo.osVersion = osVersion;
	}

	public static String getMODEL() {
		return MODEL;
	}

	public static void setMODEL(String model) {
		MODEL = model;
	}

	
	
	public static String getUid() {
		return uid;
	}

	public static void setUid(String uid) {
		UserInfo.uid = uid;
	}

	public static String getPlatform() {
		return platform;
	}

	public static void setPlatform(String platform) {
		UserInfo.platform = platform;
	}

	
	public static String getToken() {
		return token;
	}

	public static void setToken(String token) {
		UserInfo.token = token;
	}
	
	/**
	 * 获得mac地址
	 * **/
	public  String getMac() {
		// Returns the trimmed first line printed by cat for wlan0's address, or null when nothing
		// is printed or an IOException occurs.
		String macSerial = null;
  		String str = "";
  		try {
  			Process process = Runtime.getRuntime().exec(
  					"cat /sys/class/net/wlan0/address ");
  			InputStreamReader ir = new InputStreamReader(process.getInputStream());
  			LineNumberReader input = new LineNumberReader(ir);
  			// Reads lines until the first non-null one, so only the first line is used; end of
  			// output gives null and ends the loop.
  			for (; null != str;) {
  				str = input.readLine();
  				if (str != null) {
  					macSerial = str.trim();// 去空格
  					break;
  				}
  			}
  			// Closing the reader and destroying the process happen only on the normal path, not
  			// after an IOException.
  			input.close();
  			process.destroy();
  		} catch (IOException ex) {
  			ex.printStackTrace();
  		}
  		return macSerial;
  	}
	
	
	
	@Override
	public void onCreate() {
		// Adds nothing beyond the SFOnlineApplication setup.
		super.onCreate();
	}
	
}
