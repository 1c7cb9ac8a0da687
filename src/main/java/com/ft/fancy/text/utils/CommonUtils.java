/*
 * Static helpers for reading a string resource without returning null, reading and writing string
 * and int values in one private SharedPreferences file, keeping a stored counter, and converting
 * between pixels and dp or sp. Every preference helper opens the file "newdesignfancytextsetting",
 * so a value is read back by the getter of the matching type and key.
 */
package com.ft.fancy.text.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class CommonUtils {

	public static String getResourceString(Context ctx, int resource) {
		String value = ctx.getResources().getString(resource);

		return value == null ? "" : value;
	}

	public static String getSharedPreferenceByName(Context ctx, String key,
			String defaultValue) {
		String retValue = "";

		SharedPreferences sharedpreferences = ctx.getSharedPreferences(
				"newdesignfancytextsetting", Context.MODE_PRIVATE);

		if (sharedpreferences != null) {
			retValue = sharedpreferences.getString(key, defaultValue);

			// A missing key with a null defaultValue makes getString return null, which is turned
			// into "" here.
			if (retValue == null) {
				retValue = "";
			}
		}

		return retValue;
	}

	public static void saveCommonPreference(String key, String value,
			Context ctx) {

		SharedPreferences sharedpreferences = ctx.getSharedPreferences(
				"newdesignfancytextsetting", Context.MODE_PRIVATE);

		// commit writes before returning, so this call blocks its thread until the value is
		// stored.
		sharedpreferences.edit().putString(key, value).commit();
	}

	// Integer preferences; negative values are read as 0
	public static int getSharedPreferenceIntByName(Context ctx, String key,
			int defaultValue) {
		int retValue = 0;

		SharedPreferences sharedpreferences = ctx.getSharedPreferences(
				"newdesignfancytextsetting", Context.MODE_PRIVATE);

		if (sharedpreferences != null) {
			// getInt throws ClassCastException if the key holds a string saved by
			// saveCommonPreference.
			retValue = sharedpreferences.getInt(key, defaultValue);

			if (retValue < 0) {
				retValue = 0;
			}
		}

		return retValue;
	}

	public static void saveCommonPreferenceInt(String key, int value,
			Context ctx) {

		SharedPreferences sharedpreferences = ctx.getSharedPreferences(
				"newdesignfancytextsetting", Context.MODE_PRIVATE);

		sharedpreferences.edit().putInt(key, value).commit();
	}

	/**
	 * With reset set, the stored count is reset to 0. Otherwise the count is incremented, stored
	 * and returned. Example: a stored 4 returns 5, and a missing key with default 3 returns 4.
	 */
	public static int doAdCount(Context ctx, String key, int defaultValue,
			boolean reset) {
		int count = getSharedPreferenceIntByName(ctx, key, defaultValue);

		if (reset) {
			count = 0;
			saveCommonPreferenceInt(key, count, ctx);
		} else {
			// Negatives read as 0, so a stored -2 becomes 1; a stored Integer.MAX_VALUE wraps to
			// Integer.MIN_VALUE, which the next call reads as 0 and turns into 1.
			count++;
			saveCommonPreferenceInt(key, count, ctx);
		}

		return count;
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5f before the int cast rounds non-negative results to the nearest int: 75 px at
		// density 2.0 gives 37.5 + 0.5 = 38.
		return (int) (pxValue / scale + 0.5f);
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2sp(Context context, float pxValue) {
		// scaledDensity also reflects the user's font-size setting, so sp results may differ from
		// dp ones on the same screen.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	public static int sp2px(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}
}
