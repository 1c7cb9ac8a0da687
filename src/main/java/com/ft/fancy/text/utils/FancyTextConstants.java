/*
 * Holds the app's shared settings as public static final fields: mode names, ad counter limits and
 * their preference key names, message codes, and matching sets of font and skin names and numeric
 * indexes. The literal strings and ints here are compile-time constants, so Java copies them into
 * each class that reads them. FT_FILE_STORE_PATH is different: it is built from the external
 * storage directory when this class is first initialized, and it then stays fixed for the rest of
 * the process. KeyboardUtil reads FT_FONTS_DEFAUTL to decide when its shift key changes letter
 * case.
 */
package com.ft.fancy.text.utils;

import android.os.Environment;

/**
 * Every field is static, so callers read the values through the class name and never need an
 * instance.
 */
public class FancyTextConstants {
	
	/**
	 * This text differs by one letter from KeyboardUtil.TAG, so log lines from the two classes
	 * carry different tags.
	 */
	public final static String TAG = "##FanncyText##";
	//---------------------------------------------------------------------------------
	//mode global constants
	public final static String 	MODE_EMOJI = "emojimode";
	/**
	 * The four mode strings and CLEAR_FLAG are all different values, so an equals check can tell
	 * any two of them apart.
	 */
	public final static String  MODE_FONT = "fontmode";
	public final static String  MODE_SYMBOL = "symbolmode";
	public final static String  MODE_DECORATION = "decorationmode";
	public final static String CLEAR_FLAG = "clear";
	//---------------------------------------------------------------------------------
	//ad for full screen admod
	public final static int FT_MAX_TIMES_B4_AD_SHOW = 8;
	/**
	 * Copy actions use a limit of 4, half of the 8 in FT_MAX_TIMES_B4_AD_SHOW. The matching
	 * preference key names are FT_MAX_TIMES_B4_AD_SHOW_KEY and FT_COPY_MAX_TIMES_B4_AD_SHOW_KEY
	 * below.
	 */
	public final static int FT_COPY_MAX_TIMES_B4_AD_SHOW = 4;
	public final static int FT_INTERTITITIAL_ADCOUNT_MAX = 8;
	/**
	 * Unlike the int limits around it, this is a string: a key name, not a count.
	 */
	public final static String FT_INTERTITITIAL_AD_COUNT = "adcount";
	//preference for ad show
	public final static String FT_MAX_TIMES_B4_AD_SHOW_KEY = "ft_counter";
	public final static String FT_COPY_MAX_TIMES_B4_AD_SHOW_KEY = "ft_copy_counter";
	//---------------------------------------------------------------------------------
	//store file path
	public static final String FT_FILE_STORE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/FancyTexts/";
	//---------------------------------------------------------------------------------
	//handler value for fanncy text
	public final static int HIDDEN_VIEW = 1;
	/**
	 * The codes 1 to 5 are all distinct, so a single switch on a message code can tell the five
	 * cases apart.
	 */
	public final static int SHOW_VIEW = 2;
	public final static int HANDLE_STYLE_LIST= 3;
	public final static int REMOVE_ADS= 4;		
	public final static int HIDDEN_FONT_LIST = 5;
	//---------------------------------------------------------------------------------
	//parse item const
	public final static String PARSE_APPLICATION_KEY = "YOUR_PARSE_APPLICATION_KEY";
	public final static String PARSE_CLIENT_KEY = "YOUR_PARSE_CLIENT_KEY";
	//back up message
	public final static String FT_BACKUP_MSG = "ftbackupmsg";
	//---------------------------------------------------------------------------------
	//font name
	public final static String FT_FONTS_DEFAUTL = "defaultfont";
	/**
	 * FT_FONTS_DEFAUTL is the only font name KeyboardUtil checks, and it compares it ignoring
	 * case. Under that group, the shift key flips the letter key labels between upper and lower
	 * case. Under any other group that is not null, shift leaves the labels alone, and
	 * showKeyboard puts upper-case labels back to lower case.
	 */
	public final static String FT_FONTS_ONE = "font1";
	public final static String FT_FONTS_TWO = "font2";
	public final static String FT_FONTS_THREE = "font3";
	public final static String FT_FONTS_FOUR = "font4";
	public final static String FT_FONTS_FIVE = "font5";
	public final static String FT_FONTS_SIX = "font6";
	public final static String FT_FONTS_SEVEN = "font7";
	public final static String FT_FONTS_EIGHT = "font8";
	public final static String FT_FONTS_NINE = "font9";
	public final static String FT_FONTS_TEN = "font10";
	public final static String FT_FONTS_ELEVEN = "font11";
	public final static String FT_FONTS_TWLVEN = "font12";
	public final static String FT_FONTS_THIRTEEN = "font13";
	public final static String FT_FONTS_FOURTEEN = "font14";
	public final static String FT_FONTS_FIFTEEN= "font15";
	public final static String FT_FONTS_SIXTEEN = "font16";
	public final static String FT_FONTS_SEVENTEEN = "font17";
	//---------------------------------------------------------------------------------
	//default string to store the font sub-group
	public final static String FT_FONTS_PAGE1_TAG = "fontspage1tag";
	public final static String FT_FONTS_PAGE2_TAG = "fontspage2tag";
	public final static String FT_FONTS_PAGE3_TAG = "fontspage3tag";	
	public final static String FT_FONTS_SKIN_TAG = "fontsskintag";	
	//---------------------------------------------------------------------------------
	//store the current edited value
	public final static String FANCY_TEXT_SETTING = "newdesignfancytextsetting";
	//request code
	public final static int FT_BUY_FONTONE_REQ = 1;		
	//---------------------------------------------------------------------------------
	//store info for share
	public final static String SHARED_PROM_TAG = "promotioncode";
	public final static String SHARED_PROM_VALUE = "stelapps";
	public final static String SHARED_PROM_VALUE_APPTURBO = "appoftheday";
	
	//---------------------------------------------------------------------------------
	// store signature edit text with default
	public final static String FT_SIGNATURE = "signaturename";
	public final static String SIGNATURE_STR = "YOUR NAME";
	/**
	 * This is the String "false", not a boolean, so Boolean.parseBoolean on it returns false.
	 */
	public final static String FT_SIGNATURE_CHANGED = "false";
	// Emoji buyed key point
	public final static String PRE_EMOJI_BUYED = "emojibuyed";
	// Symbol buyed key point
	public final static String PRE_SYMBOL_BUYED = "symbolbuyed";
	//----------------------------------------------------------------------------------
	//store current skin group index 
	public final static String FT_CURRENT_SKIN_INDEX_HOLDER_KEY = "ftcurrentskinholderkey";
	//skin indexes
	public final static int FT_SKIN_INDEX_DEFAULT = 200;
	/**
	 * The skin indexes run from 200 to 207, which keeps them apart from the font indexes (0 to 17)
	 * and the menu codes (300 and up).
	 */
	public final static int FT_SKIN_INDEX_ONE = 201;
	public final static int FT_SKIN_INDEX_TWO = 202;
	public final static int FT_SKIN_INDEX_THREE = 203;
	public final static int FT_SKIN_INDEX_FOUR = 204;
	public final static int FT_SKIN_INDEX_FIVE = 205;
	public final static int FT_SKIN_INDEX_SIX = 206;
	public final static int FT_SKIN_INDEX_SEVEN = 207;
	//font group indexes
	public final static int FT_FONTS_INDEX_DEFAUTL = 0;
	/**
	 * The font indexes run from 0 to 17 with no gaps, eighteen values in all. Index N carries the
	 * same digit as the name fontN above, and 0 goes with defaultfont.
	 */
	public final static int FT_FONTS_INDEX_ONE = 1;
	public final static int FT_FONTS_INDEX_TWO = 2;
	public final static int FT_FONTS_INDEX_THREE = 3;
	public final static int FT_FONTS_INDEX_FOUR = 4;	
	public final static int FT_FONTS_INDEX_FIVE = 5;
	public final static int FT_FONTS_INDEX_SIX = 6;
	public final static int FT_FONTS_INDEX_SEVEN = 7;	
	public final static int FT_FONTS_INDEX_EIGHT = 8;	
	public final static int FT_FONTS_INDEX_NINE = 9;
	public final static int FT_FONTS_INDEX_TEN = 10;
	public final static int FT_FONTS_INDEX_ELEVEN = 11;
	public final static int FT_FONTS_INDEX_TWELVEN= 12;	
	public final static int FT_FONTS_INDEX_THIRTEEN = 13;	
	public final static int FT_FONTS_INDEX_FOURTEEN = 14;
	public final static int FT_FONTS_INDEX_FIFTEEN= 15;
	public final static int FT_FONTS_INDEX_SIXTEEN = 16;		
	public final static int FT_FONTS_INDEX_SEVENTEEN = 17;
	//---------------------------------------------------------------------------------
	//const for main menu option
	public final static int FT_FEEDBACK_INDEX_RATE = 300;
	public final static int FT_FEEDBACK_INDEX_MAIL = 301;
	public final static int FT_FEEDBACK_INDEX_ABOUT = 302;
	/**
	 * The page-item codes start at 401, a different hundreds range from the feedback codes at 300,
	 * so the two groups never share a value.
	 */
	public final static int FT_EMOJI_UPDATE_PAGEITEM = 401;
	public final static int FT_SKIN_UPDATE_PAGEITEM = 402;
	//---------------------------------------------------------------------------------
	//skin names
	public final static String FT_SKIN_DEFAULT = "skindefault";
	/**
	 * The names skinone through skinseven use the same ordinal words as FT_SKIN_INDEX_ONE through
	 * FT_SKIN_INDEX_SEVEN, and skindefault goes with index 200.
	 */
	public final static String FT_SKIN_ONE = "skinone";
	public final static String FT_SKIN_TWO = "skintwo";
	public final static String FT_SKIN_THREE = "skinthree";
	public final static String FT_SKIN_FOUR = "skinfour";
	public final static String FT_SKIN_FIVE = "skinfive";	
	public final static String FT_SKIN_SIX = "skinsix";
	public final static String FT_SKIN_SEVEN = "skinseven";
}
