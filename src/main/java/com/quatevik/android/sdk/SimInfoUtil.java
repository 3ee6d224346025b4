package com.quatevik.android.sdk;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * SIM 卡信息。
 */
public class SimInfoUtil {

	/**
	 * SIM 卡运营商的 MCC+MNC（例如 "46000"），没有 SIM 卡时为空字符串。
	 */
	public static String getSimOperator(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Available only once the SIM state is ready; before that the result is empty.
		return tm.getSimOperator();
	}
}
