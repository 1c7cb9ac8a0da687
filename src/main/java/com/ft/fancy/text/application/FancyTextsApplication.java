/*
 * Runs once when the process starts, before any activity. It initialises Parse with the app's ids,
 * creates the Analytics tracker from the ga_tracking_id string and starts a background config
 * fetch. The static getters then hand out the tracker and the config helper, and both return null
 * until onCreate has run.
 */
package com.ft.fancy.text.application;

import android.app.Application;

import com.ft.fancy.text.fb.messager.R;
import com.ft.fancy.text.parse.ConfigHelper;
import com.ft.fancy.text.parse.ParseConstants;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.parse.Parse;

/**
 * The app's Application: sets up Parse, the Analytics tracker and the remote config helper,
 * which the activity and the pager adapter reach through the static getters.
 */
public class FancyTextsApplication extends Application {

	private static Tracker tracker;
	private static ConfigHelper configHelper;

	@Override
	public void onCreate() {
		super.onCreate();
		// Parse has to be initialised before fetchConfig below, because that call goes through
		// ParseConfig.
		Parse.initialize(this, ParseConstants.FANCYTEXT_PARSE_APP_ID, ParseConstants.FANCYTEXT_PARSE_CLIENT_ID);
		tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
		configHelper = new ConfigHelper(this);
		configHelper.fetchConfig();
	}

	public static Tracker getTracker() {
		return tracker;
	}

	public static ConfigHelper getConfigHelper() {
		return configHelper;
	}
}
