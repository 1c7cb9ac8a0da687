/*
 * Holds three shared string constants: an app id, a client key, and a setting key.
 */
package com.ft.fancy.text.parse;

public class ParseConstants {
	public static final String FANCYTEXT_PARSE_APP_ID = "YOUR_PARSE_APP_ID";
	public static final String FANCYTEXT_PARSE_CLIENT_ID = "YOUR_PARSE_CLIENT_KEY";
	public static final String SHOW_FULLSCREEN_AD_ENABLED = "showInterstitialAdEnabled";
}
