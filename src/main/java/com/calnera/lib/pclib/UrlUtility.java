/*
 * Assembles the update, similar-apps and feedback request URLs by concatenating a base address
 * with query parameters; because the base is read on every call, changing the property takes
 * effect on the next request.
 */
package com.calnera.lib.pclib;

/**
 * Builds the server's addresses. The base address is the system property pclib.server, read at
 * each call; it defaults to a server on this machine.
 */
public class UrlUtility
{
	private static String base() {
		return System.getProperty("pclib.server", "http://localhost:8080/");
	}

	/**
	 * Type 1 asks whether a version newer than code exists; type 2 asks for up to limit similar
	 * apps, code then being the SDK level.
	 */
	public static String getUrl(String packageName, int code, int limit,
			int type) {
		if (type == 1) {
			return base() + "update?package=" + packageName + "&version="
					+ code;
		}
		// Any type but 1 lands here, e.g. getUrl("p", 9, 5, 0) gives base +
		// "similar?package=p&sdk=9&limit=5".
		return base() + "similar?package=" + packageName + "&sdk=" + code
				+ "&limit=" + limit;
	}

	public static String getUrl(String packageName, int width, int height,
			int sdk, int versionCode) {
		return base() + "feedback?package=" + packageName + "&width=" + width
				+ "&height=" + height + "&sdk=" + sdk + "&version="
				+ versionCode;
	}
}
