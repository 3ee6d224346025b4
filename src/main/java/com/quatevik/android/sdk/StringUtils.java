package com.quatevik.android.sdk;

import android.text.TextUtils;

import com.ellaza.android.net.NetLog;

public class StringUtils {

	public static String getSuffix(String url) {
		try {
			if (!TextUtils.isEmpty(url)) {
				String[] split = url.split("/");
				String last = split[split.length - 1];
				// ? ; & > < , ' " * : |；
				String replaceAll = last.replaceAll("[?|:|;|&|>|<|,|'|\"|*|]",
						"");
				if (replaceAll.length() > 40) {
					// The result keeps the last 41 characters, one more than the 40-character
					// limit tested above.
					return replaceAll.substring(replaceAll.length() - 41,
							replaceAll.length());
				} else {
					return replaceAll;
				}
			}
		} catch (Exception e) {
			if (NetLog.isEnabled()) {
				NetLog.log("StringUtils", "getSuffix,err=" + e);
			}
		}
		return null;
	}
}
