/*
 * Keeps the interstitial ad switch in the FANCY_TEXT_SETTING preferences. fetchConfig copies the
 * remote value there when a Parse config fetch succeeds, and isShowInterstitialAdEnabled reads it
 * back, giving false while nothing is stored. A read made before the fetch callback runs returns
 * the value stored earlier.
 */
package com.ft.fancy.text.parse;

import android.content.Context;

import com.ft.fancy.text.utils.FancyTextConstants;
import com.parse.ConfigCallback;
import com.parse.ParseConfig;
import com.parse.ParseException;

/**
 * The remote ad switch. The answer comes from the app's preferences (the file CommonUtils uses),
 * false while nothing is stored; a successful Parse config fetch stores the remote value there.
 */
public class ConfigHelper {

	private Context context;

	public ConfigHelper(Context context) {
		// The application context is held, so the callback, which may run long after the caller is
		// gone, does not keep an activity alive.
		this.context = context.getApplicationContext();
	}

	/**
	 * Fetches the Parse config in the background. A failed fetch (offline) leaves the stored
	 * value as it was.
	 */
	public void fetchConfig() {
		ParseConfig.getInBackground(new ConfigCallback() {
			@Override
			public void done(ParseConfig config, ParseException e) {
				// If the remote config lacks the key, getBoolean's default stores false, which
				// turns the switch off.
				if (e == null && config != null) {
					context.getSharedPreferences(FancyTextConstants.FANCY_TEXT_SETTING, Context.MODE_PRIVATE)
							.edit()
							.putBoolean(ParseConstants.SHOW_FULLSCREEN_AD_ENABLED,
									config.getBoolean(ParseConstants.SHOW_FULLSCREEN_AD_ENABLED, false))
							.commit();
				}
			}
		});
	}

	public boolean isShowInterstitialAdEnabled() {
		return context.getSharedPreferences(FancyTextConstants.FANCY_TEXT_SETTING, Context.MODE_PRIVATE)
				.getBoolean(ParseConstants.SHOW_FULLSCREEN_AD_ENABLED, false);
	}
}
