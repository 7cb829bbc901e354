package com.dorsarex.open.closed.screen.lock.unlock;

/**
 * SHARE_PREFERENCE holds the door and handle indexes. The passcode is kept in
 * "AUTHENTICATION_FILE_NAME".
 */
public class Contants {
	public static String SHARE_PREFERENCE = "sharePreference";
	public static String PREF_IMAGE_PATH = "path";
	public static String PREF_HANDLE_PATH = "handle";
	public static String SERVICE = "service";
	public static String ENABLE_LOCK = "Lock";
}
