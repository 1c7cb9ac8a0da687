/*
 * Runs a text editor with a custom keyboard that types in a chosen font group, an emoji drawer, a
 * pager of skin and font pages, copy to clipboard, and sharing the text as a PNG image through the
 * Messenger SDK. onCreate calls initData, which builds a Handler; the pager adapter, the
 * page-change listener and the emoji drawer post messages to it, so font, skin, feedback and
 * page-indicator changes all run on the main thread. Copy and share clicks are counted and
 * persisted, and when interstitial ads are enabled an ad is shown once enough clicks have built
 * up. While the activity is resumed, a strong accelerometer reading opens a dialog that offers to
 * clear the text.
 */
package com.ft.fancy.text.fb.messager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.InputType;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evdero.shareto.FancyTextShartoAction;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.messenger.MessengerThreadParams;
import com.facebook.messenger.MessengerUtils;
import com.facebook.messenger.ShareToMessengerParams;
import com.ft.fancy.text.adapter.EmojiGridAdapter;
import com.ft.fancy.text.adapter.FontSkinVPAdapter;
import com.ft.fancy.text.api.IDrawerPresenter;
import com.ft.fancy.text.api.IEmojiType;
import com.ft.fancy.text.api.IFTSkin;
import com.ft.fancy.text.api.IFontSelectionHolder;
import com.ft.fancy.text.application.FancyTextsApplication;
import com.ft.fancy.text.component.DrawerHScrollView;
import com.ft.fancy.text.component.TextOnPictureProcessor;
import com.ft.fancy.text.utils.CommonUtils;
import com.ft.fancy.text.utils.DataUtils;
import com.ft.fancy.text.utils.EmojiGridViewHelper;
import com.ft.fancy.text.utils.FancyTextConstants;
import com.ft.fancy.text.utils.KeyboardUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;

import java.io.File;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * InflateParams covers the pager pages inflated with a null parent in initData, and HandlerLeak
 * covers the anonymous Handler subclass created there.
 */
@SuppressLint({ "InflateParams", "HandlerLeak" })
public class FancyTextActivity extends Activity implements AdapterView.OnItemClickListener,
		View.OnClickListener, View.OnTouchListener, IDrawerPresenter, SensorEventListener {

	// Used for lifecycle and layout diagnostics; the other log calls in this class use their own
	// tags.
	private static final String TAG = "FancyTexts";
    private Vibrator vibrator;
	// Passed to MessengerUtils.shareToMessenger when the activity was not started with
	// ACTION_PICK.
	private static final int REQUEST_CODE_SHARE_TO_MESSENGER = 1;
	// Both interstitials are created only when the config enables interstitial ads; otherwise they
	// stay null, and onClick checks for that before using them.
	private InterstitialAd mInterstitialAdForCopy;
	private InterstitialAd mInterstitialAdForShare;

	/*  视图声明  */
	private EditText editorET;
	// Both keyboards are built again in fontSelectHelper each time a font group is chosen: named
	// groups get the no-shift layout and "defaultfont" gets the shift layout.
	private KeyboardView ftKeyBoradKV;
	private Keyboard keyboardNoShift;
	private Keyboard keyboardWithShift;
	private LinearLayout ftFunctionBgLL;
	private RelativeLayout ftHscrollviewRL;
	private ImageView fontCopySwitchIV;
	private ImageView fontEmojiSwitchFontIV;
	private ImageView fontEmojiSwitchEmojiIV;
	// Fetched from the system on the first copy and reused after that.
	private ClipboardManager clipboardManager;
	// Loaded from preferences in initData and replaced whenever the handler receives a skin
	// message.
	private IFTSkin currentIFTSkin;

	// Holds the previous and current font index and background colour, and is shared with the
	// pager adapter so it can highlight the selected font.
	private IFontSelectionHolder fontSelectHolder;
	private DrawerHScrollView drawerHScrollView;
	private GridView emojiGridViewGV;
	// Only "fontmode" is ever assigned here, so onTouch always treats the editor as being in font
	// mode.
	private String currentMode = "fontmode";
	// Starting font group; it matches currentSelectedGroupFontIndex of 1 and the handler's 0x01
	// case, and both values are read only during initData.
	private String currentGroupFontName = "font1";
	private int currentSelectedGroupFontIndex = 1;
	private ViewPager viewPager;
	// Pager positions follow insertion order: 0 is the skin page and 1 to 3 are the font pages.
	private ArrayList<View> pageViews;
	private LinearLayout ftSkinPageIndicatorLL;
	private LinearLayout ftEmojiPageIndicatorLL;
	private RelativeLayout ftBaseftviewRL;
	private KeyboardUtil keyboardUtil;
	private EmojiGridAdapter adapter;
	// Static, so each initData call replaces it, and the dispatch methods post to whichever
	// instance created it last.
	private static Handler myHandler;

	private SensorManager sensorManager;

	private FancyTextShartoAction sharetoAction;
	
	// Share-click and copy-click counts, restored from preferences only when interstitial ads are
	// enabled and written back on each click.
	private int counter = 0;
	private int copyCounter = 0;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData has to run after setContentView because it looks up the views, and applyNewSkin
		// has to follow initData because initData loads currentIFTSkin and binds the views it
		// colours.
		setContentView(R.layout.ft_main_activity);
		initData();
		applyNewSkin(currentIFTSkin);
    
		// Logs a base64 SHA-1 digest of each signing certificate under "FT-KeyHash:"; a missing
		// package or digest algorithm is ignored.
		try {
		    PackageInfo info = getPackageManager().getPackageInfo("com.ft.fancy.text.fb.messager", PackageManager.GET_SIGNATURES);
		    for (Signature signature : info.signatures) {
		        MessageDigest md = MessageDigest.getInstance("SHA");
		        md.update(signature.toByteArray());
		        Log.v("FT-KeyHash:", Base64.encodeToString(md.digest(),Base64.DEFAULT));
		    }
		} catch (PackageManager.NameNotFoundException e) {
    
		} catch (NoSuchAlgorithmException e) {
    
		}
	}

	private void initData() {
		// msg.what 0x00 selects "defaultfont" and 0x01 to 0x11 (1 to 17) select "font1" to
		// "font17"; for example what = 0x0a gives "font10". The skin, feedback and page-update
		// constants must differ from these values, because Java rejects duplicate case labels.
		myHandler = new Handler() {

			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 0x00:
					fontSelectHelper("defaultfont");
					break;
				case 0x01:
					fontSelectHelper("font1");
					break;
				case 0x02:
					fontSelectHelper("font2");
					break;
				case 0x03:
					fontSelectHelper("font3");
					break;
				case 0x04:
					fontSelectHelper("font4");
					break;
				case 0x05:
					fontSelectHelper("font5");
					break;
				case 0x06:
					fontSelectHelper("font6");
					break;
				case 0x07:
					fontSelectHelper("font7");
					break;
				case 0x08:
					fontSelectHelper("font8");
					break;
				case 0x09:
					fontSelectHelper("font9");
					break;
				case 0x0a:
					fontSelectHelper("font10");
					break;
				case 0x0b:
					fontSelectHelper("font11");
					break;
				case 0x0c:
					fontSelectHelper("font12");
					break;
				case 0x0d:
					fontSelectHelper("font13");
					break;
				case 0x0e:
					fontSelectHelper("font14");
					break;
				case 0x0f:
					fontSelectHelper("font15");
					break;
				case 0x10:
					fontSelectHelper("font16");
					break;
				case 0x11:
					fontSelectHelper("font17");
					break;
				// Each skin case looks the skin up by name, stores it as current and recolours the
				// backgrounds and the round buttons.
				case FancyTextConstants.FT_SKIN_INDEX_DEFAULT:
					currentIFTSkin = DataUtils.getFTSkinByName("skindefault");
					applyNewSkin(currentIFTSkin);
					break;
				case FancyTextConstants.FT_SKIN_INDEX_ONE:
					currentIFTSkin = DataUtils.getFTSkinByName("skinone");
					applyNewSkin(currentIFTSkin);
					break;
				case FancyTextConstants.FT_SKIN_INDEX_TWO:
					currentIFTSkin = DataUtils.getFTSkinByName("skintwo");
					applyNewSkin(currentIFTSkin);
					break;
				case FancyTextConstants.FT_SKIN_INDEX_THREE:
					currentIFTSkin = DataUtils.getFTSkinByName("skinthree");
					applyNewSkin(currentIFTSkin);
					break;
				case FancyTextConstants.FT_SKIN_INDEX_FOUR:
					currentIFTSkin = DataUtils.getFTSkinByName("skinfour");
					applyNewSkin(currentIFTSkin);
					break;
				case FancyTextConstants.FT_SKIN_INDEX_FIVE:
					currentIFTSkin = DataUtils.getFTSkinByName("skinfive");
					applyNewSkin(currentIFTSkin);
					break;
				case FancyTextConstants.FT_SKIN_INDEX_SIX:
					currentIFTSkin = DataUtils.getFTSkinByName("skinsix");
					applyNewSkin(currentIFTSkin);
					break;
				case FancyTextConstants.FT_SKIN_INDEX_SEVEN:
					currentIFTSkin = DataUtils.getFTSkinByName("skinseven");
					applyNewSkin(currentIFTSkin);
					break;
				case FancyTextConstants.FT_FEEDBACK_INDEX_RATE:
					// Opens the store page for this app's own package name in whatever activity
					// handles the view intent.
					Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
					Intent it = new Intent(Intent.ACTION_VIEW, marketUri);
					startActivity(it);
					break;
				case FancyTextConstants.FT_FEEDBACK_INDEX_MAIL:
					// The empty subject and body make startEmail choose the
					// application/octet-stream type.
					startEmail("", "", CommonUtils.getResourceString(FancyTextActivity.this,R.string.ft_supportemail_address));
					break;
				case FancyTextConstants.FT_FEEDBACK_INDEX_ABOUT:
					Uri gpowerUri = Uri.parse("http://www.appmaker.example");
					Intent about = new Intent(Intent.ACTION_VIEW, gpowerUri);
					startActivity(about);
					break;
				// arg1 carries the total page count and arg2 the selected page, as set by
				// dispatchEvent and dispatchSkinFontPageIndicatorEvent.
				case FancyTextConstants.FT_EMOJI_UPDATE_PAGEITEM:
					updateEmojiPageLayout(msg.arg1, msg.arg2);
					break;
				case FancyTextConstants.FT_SKIN_UPDATE_PAGEITEM:
					updateSkinPageLayout(msg.arg1, msg.arg2);
					break;
				default:
					break;
				}
			}
		};

		sharetoAction = new FancyTextShartoAction();

		// getCurrentSkin is dereferenced at once, so the skin name stored in preferences must
		// resolve to a skin.
		currentIFTSkin = getCurrentSkin();
		fontSelectHolder = new IFontSelectionHolder();
		// The holder starts with no previous selection (index 0, colour 0) and the current index 1
		// highlighted in the skin's fourth colour.
		fontSelectHolder.setPreviousFontIndex(0);
		fontSelectHolder.setPreviousFontBgColor(0x0);
		fontSelectHolder
				.setCurrentFontBgColor(currentIFTSkin.getColorFour());
		fontSelectHolder.setCurrentFontIndex(currentSelectedGroupFontIndex);

		LayoutInflater inflater = getLayoutInflater();

		View ftViewPagerSkin = inflater.inflate(R.layout.ft_viewpager_skin,
				null);
		View ftViewPagerFontP1 = inflater.inflate(
				R.layout.ft_viewpager_fonts_pone, null);
		View ftViewPagerFontP2 = inflater.inflate(
				R.layout.ft_viewpager_fonts_ptwo, null);
		View ftViewPagerFontP3 = inflater.inflate(
				R.layout.ft_viewpager_fonts_pthree, null);

		ftViewPagerSkin.setTag("fontsskintag");

		ftViewPagerFontP1.setTag("fontspage1tag");
		ftViewPagerFontP2.setTag("fontspage2tag");
		ftViewPagerFontP3.setTag("fontspage3tag");

		// The order of these four adds sets pager positions 0 to 3, and
		// dispatchSkinFontPageIndicatorEvent assumes exactly four pages.
		pageViews = new ArrayList<View>();
		pageViews.add(ftViewPagerSkin);
		pageViews.add(ftViewPagerFontP1);
		pageViews.add(ftViewPagerFontP2);
		pageViews.add(ftViewPagerFontP3);

		viewPager = (ViewPager) findViewById(R.id.ft_view_pager);

		// The adapter receives the handler so that taps on skin and font items come back as
		// messages handled above.
		viewPager.setAdapter(new FontSkinVPAdapter(pageViews, myHandler,
				currentIFTSkin, fontSelectHolder, FancyTextActivity.this));
		// Page changes go through the handler as FT_SKIN_UPDATE_PAGEITEM messages rather than
		// redrawing the indicator directly.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int arg0) {
				dispatchSkinFontPageIndicatorEvent(arg0);
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {
			}
		});

		emojiGridViewGV = (GridView) findViewById(R.id.emoji_gridview);
		fontCopySwitchIV = (ImageView) findViewById(R.id.font_copy_switch);
		fontEmojiSwitchFontIV = (ImageView) findViewById(R.id.fontemoji_switch_font);
		fontEmojiSwitchEmojiIV = (ImageView) findViewById(R.id.fontemoji_switch_emoji);
		ftKeyBoradKV = (KeyboardView) findViewById(R.id.keyboard_view);

		ftFunctionBgLL = (LinearLayout) findViewById(R.id.controlpannelTwo);
		ftSkinPageIndicatorLL = (LinearLayout) findViewById(R.id.ft_skin_indicator);
		ftEmojiPageIndicatorLL = (LinearLayout) findViewById(R.id.ft_emoji_indicator);

		ftBaseftviewRL = (RelativeLayout) findViewById(R.id.baseftview);
		ftHscrollviewRL = (RelativeLayout) findViewById(R.id.ft_hscrollview_rl);

		drawerHScrollView = (DrawerHScrollView) findViewById(R.id.ft_hscrollview);
		editorET = (EditText) findViewById(R.id.ft_edit);
		// Touches on the editor re-show the custom keyboard, and hiding the system soft input
		// makes the KeyboardView the only way to type.
		editorET.setOnTouchListener(this);
		hiddenAndShowSoftInput(true);

		editorET.setGravity(Gravity.TOP);
		editorET.setCursorVisible(true);
		mMessengerButton = findViewById(R.id.messenger_send_button);
		// With ACTION_PICK, onMessengerButtonClicked returns the image to the caller through
		// finishShareToMessenger instead of starting a new share.
		if (Intent.ACTION_PICK.equals(getIntent().getAction())) {
			mPicking = true;
		}
		mMessengerButton.setOnClickListener(this);

		// Opens on the first font page and draws the indicator at once for 4 pages with page 1
		// selected.
		viewPager.setCurrentItem(1);
		updateSkinPageLayout(4, 1);
		// Sizes the emoji grid from the screen width and the drawer's layout height, so it runs
		// after the drawer view has been bound.
		updateDrawerLayout();

		// Lets the drawer report its page changes back through dispatchEvent.
		drawerHScrollView.setPresenter(this);
		// The no-shift keyboard with "font1" matches what fontSelectHelper would set up for a
		// named font group.
		keyboardNoShift = new Keyboard(this, R.xml.defaultfont_no_shift);
		keyboardWithShift = new Keyboard(this, R.xml.defaultfont);
		keyboardUtil = new KeyboardUtil(this, editorET);
		keyboardUtil.setKeyboard(keyboardNoShift);
		keyboardUtil.applyKeyboard();
		keyboardUtil.setFontGroupName(currentGroupFontName);

		fontCopySwitchIV.setOnClickListener(this);
		fontEmojiSwitchFontIV.setOnClickListener(this);
		fontEmojiSwitchEmojiIV.setOnClickListener(this);
		emojiGridViewGV.setOnItemClickListener(this);

		// The ad flag gates ad creation, ad loading and the restoring of both counters.
		if (FancyTextsApplication.getConfigHelper().isShowInterstitialAdEnabled()){
			mInterstitialAdForCopy = new InterstitialAd(this);
			mInterstitialAdForCopy.setAdUnitId(getString(R.string.ft_copy_interstitial_ad_unit_id));
			// Closing the copy ad only loads the next one, because the copy itself has already
			// happened in onClick.
			mInterstitialAdForCopy.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					// Load the next interstitial.
					requestNewInterstitial(mInterstitialAdForCopy);
				}
			});

			mInterstitialAdForShare = new InterstitialAd(this);
			mInterstitialAdForShare.setAdUnitId(getString(R.string.ft_share_interstitial_ad_unit_id));
			mInterstitialAdForShare.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					// Load the next interstitial.
					requestNewInterstitial(mInterstitialAdForShare);
					// The share click that showed this ad did not share, so the share runs here
					// once the ad is closed.
					onMessengerButtonClicked();
				}
			});
			// Both ads are preloaded so that isLoaded can already be true when a click count first
			// reaches its threshold.
			requestNewInterstitial(mInterstitialAdForShare);
			requestNewInterstitial(mInterstitialAdForCopy);

			counter = CommonUtils.getSharedPreferenceIntByName(this, "ft_counter", 0);
			copyCounter = CommonUtils.getSharedPreferenceIntByName(this, "ft_copy_counter", 0);
		}

		// The accelerometer listener is registered in onResume and removed in onPause, not here.
		sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
	}

	@Override
	public void onResume() {
	    super.onResume();
	    // Registers the accelerometer at normal rate and shows the ft_vibrate_msg_clear_toast
	    // toast each time the activity resumes.
	    AppEventsLogger.activateApp(this);
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
		Toast.makeText(this, CommonUtils.getResourceString(this, R.string.ft_vibrate_msg_clear_toast),
				Toast.LENGTH_LONG).show();
	}
  
	@Override
	protected void onPause() {
		super.onPause();
		AppEventsLogger.deactivateApp(this);
		// Stops shake detection while paused, matching the registration in onResume.
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d(TAG, "onStop");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			editorET.getText().toString();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onClick(View v) {
		if (v == fontEmojiSwitchEmojiIV) {
			showEmojiBoard();
		} else if (v == fontEmojiSwitchFontIV) {
			showFontKeyboard();
		} else if (v == fontCopySwitchIV) {
			FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
							.setCategory("FT_FUNCTION")
							.setAction("Copy")
							.setLabel("CP-TEXT")
							.build());

			doCopy();
			copyCounter ++;
			// At the threshold the stored count resets to 0 at once, but the in-memory count
			// resets only if the ad is actually shown. If no ad is loaded, copyCounter stays at or
			// above the threshold, so the next copy tries again and a later restart starts
			// counting from 0.
			if (copyCounter >= FancyTextConstants.FT_COPY_MAX_TIMES_B4_AD_SHOW && FancyTextsApplication.getConfigHelper().isShowInterstitialAdEnabled()) {
				CommonUtils.saveCommonPreferenceInt("ft_copy_counter", 0, this);
				if (mInterstitialAdForCopy != null && mInterstitialAdForCopy.isLoaded()) {
					mInterstitialAdForCopy.show();
					copyCounter = 0;
				}
			} else {
				CommonUtils.saveCommonPreferenceInt("ft_copy_counter", copyCounter, this);
			}
		} else if (v == mMessengerButton) {
			FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
					.setCategory("FT_FUNCTION")
					.setAction("Share")
					.setLabel("SH-SMS")
					.build());

			counter ++;
			// Every 8th share tries to show the share interstitial instead of sharing on this
			// click. When the ad closes, its listener performs the share; when no ad is loaded,
			// the share happens at once.
			if (counter >= FancyTextConstants.FT_MAX_TIMES_B4_AD_SHOW && FancyTextsApplication.getConfigHelper().isShowInterstitialAdEnabled()) {
				// The same rule as for copy: the persisted count resets here, but counter resets
				// only when the ad is shown; if the ad is not loaded the share happens at once and
				// the next click tries the ad again.
				CommonUtils.saveCommonPreferenceInt("ft_counter", 0, this);
				if (mInterstitialAdForShare != null && mInterstitialAdForShare.isLoaded()) {
					mInterstitialAdForShare.show();
					counter = 0;
				} else {
					onMessengerButtonClicked();
				}
			} else {
				CommonUtils.saveCommonPreferenceInt("ft_counter", counter, this);
				onMessengerButtonClicked();
			}
		}
	}

	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		if (parent == emojiGridViewGV && v != null) {
			try {
				// The position indexes a freshly loaded list, so it must list emojis in the same
				// order as the list given to the adapter in updateDrawerLayout. An out-of-range
				// position or a wrong item type is caught and logged.
				List<HashMap<String, Object>> itemList = EmojiGridViewHelper.loadData("", this);
				HashMap<String, Object> itemImage = itemList.get(position);
				IEmojiType tmpEmoji = (IEmojiType) itemImage
						.get("emojiItemText");
				insertStrings(tmpEmoji.getEmojiText());
			} catch (Exception e) {
				Log.e("##FanncyText##", "Unknow Exception when click item emoji "
						+ e.getMessage());
			}
		}
	}

	// Null and empty strings are ignored. The text goes in at the selection start without
	// replacing any selected range, and if there is no cursor, getSelectionStart returns -1 and
	// the resulting insert exception is caught and logged.
	private void insertStrings(String str) {
		try {
			if (str == null) {
				return;
			}
			if (str.equals("")) {
				return;
			}
			int start = editorET.getSelectionStart();
			editorET.getText().insert(start, str);
		} catch (Exception e) {
			Log.e("##FanncyText##", "Unknow Exception when insert string "
					+ e.getMessage());
		}
	}

	private void hiddenAndShowSoftInput(boolean hidden) {
		// On API 10 and below the flag is ignored and TYPE_NULL disables the input method
		// entirely. Newer versions set the window soft-input mode and call setShowSoftInputOnFocus
		// by reflection, because it is public only in later API levels. If that method is missing
		// they try the name setSoftInputShownOnFocus, and if that fails too they only log.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			editorET.setInputType(InputType.TYPE_NULL);
		} else {
			Class<EditText> cls = EditText.class;
			Method setSoftInputShownOnFocus;
			if (hidden) {
				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				try {
					setSoftInputShownOnFocus = cls.getMethod(
							"setShowSoftInputOnFocus", boolean.class);
					setSoftInputShownOnFocus.setAccessible(true);
					setSoftInputShownOnFocus.invoke(editorET, false);
				} catch (Exception e) {
					Log.e("##FanncyText##",
							">>>No setShowSoftInputOnFocus method found."
									+ e.getMessage());
					try {
						setSoftInputShownOnFocus = cls.getMethod(
								"setSoftInputShownOnFocus", boolean.class);
						setSoftInputShownOnFocus.setAccessible(true);
						setSoftInputShownOnFocus.invoke(editorET, false);
					} catch (Exception ex) {
						Log.e("##FanncyText##",
								">>>No setSoftInputShownOnFocus method found."
										+ ex.getMessage());
					}
				}
			} else {
				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
				try {
					setSoftInputShownOnFocus = cls.getMethod(
							"setShowSoftInputOnFocus", boolean.class);
					setSoftInputShownOnFocus.setAccessible(true);
					setSoftInputShownOnFocus.invoke(editorET, true);
				} catch (Exception e) {
					Log.e("##FanncyText##",
							">>>No setShowSoftInputOnFocus method found."
									+ e.getMessage());
					try {
						setSoftInputShownOnFocus = cls.getMethod(
								"setSoftInputShownOnFocus", boolean.class);
						setSoftInputShownOnFocus.setAccessible(true);
						setSoftInputShownOnFocus.invoke(editorET, true);
					} catch (Exception ex) {
						Log.e("##FanncyText##",
								">>>No setSoftInputShownOnFocus method found."
										+ ex.getMessage());
					}
				}
			}
		}
	}

	/** 字体选择辅助方法 */
	private void fontSelectHelper(String fontGroupName) {

		// New Keyboard objects each time make the chosen layout start unshifted. In numeric mode
		// the letter keyboard is stored but not applied, so the number keys stay visible until
		// KeyboardUtil switches back. The method always ends by showing the font keyboard and
		// hiding the emoji drawer.
		keyboardNoShift = new Keyboard(this, R.xml.defaultfont_no_shift);
		keyboardWithShift = new Keyboard(this, R.xml.defaultfont);
		if (!keyboardUtil.isNumer) { // 不是数字键盘时
			if (!fontGroupName.equalsIgnoreCase("defaultfont")) {
				keyboardUtil.setKeyboard(keyboardNoShift);
			} else {
				keyboardUtil.setKeyboard(keyboardWithShift);
			}
			keyboardUtil.setNumer(false); // 设置字符键盘
			keyboardUtil.applyKeyboard();
		} else {
			// 为数字键盘时
			if (!fontGroupName.equalsIgnoreCase("defaultfont")) {
				keyboardUtil.setKeyboard(keyboardNoShift);
			} else {
				keyboardUtil.setKeyboard(keyboardWithShift);
			}
		}
		keyboardUtil.setFontGroupName(fontGroupName);
		hiddenAndShowSoftInput(true);
		keyboardUtil.showKeyboard();
		showFontKeyboard();
	}

	private void showEmojiBoard() {
		// The emoji board and the font keyboard take each other's place, and only the switch
		// button leading to the other mode stays visible.
		fontEmojiSwitchEmojiIV.setVisibility(View.GONE);
		fontEmojiSwitchFontIV.setVisibility(View.VISIBLE);
		ftKeyBoradKV.setVisibility(View.GONE);
		ftHscrollviewRL.setVisibility(View.VISIBLE);
	}

	private void showFontKeyboard() {
		fontEmojiSwitchEmojiIV.setVisibility(View.VISIBLE);
		fontEmojiSwitchFontIV.setVisibility(View.GONE);
		ftKeyBoradKV.setVisibility(View.VISIBLE);
		ftHscrollviewRL.setVisibility(View.GONE);
	}

	public boolean onTouch(View v, MotionEvent event) {
		// Returns false so the EditText still handles the touch itself, for example to place the
		// cursor; the custom keyboard is brought back only if KeyboardUtil reports it hidden.
		if (v == editorET && currentMode.equals("fontmode")) { // 为编辑框且处于字体模式时
			if (!KeyboardUtil.isKeyboardShowing()) {
				hiddenAndShowSoftInput(true);
				keyboardUtil.showKeyboard();
			}
		} else {
			v.performClick();
		}
		return false;
	}

	private void startEmail(String emailSubject, String emailBody,
			String emailTo) {

		Intent email = new Intent(Intent.ACTION_SEND);
		// text/html is used only when there is a body; the subject and body extras are always
		// added, and a recipient only when one is given.
		if (emailBody != null && !emailBody.equals("")) {
			email.setType("text/html");
		} else {
			email.setType("application/octet-stream");
		}
		if (emailTo != null && !emailTo.equals("")) {
			String[] emailReciver = new String[] { emailTo };
			email.putExtra(Intent.EXTRA_EMAIL, emailReciver);
		}
		email.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
		email.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(emailBody));
		startActivity(Intent.createChooser(email,
				"Please choose you client to send!"));
	}

	private void doCopy() {
		// The toast is shown even when the editor has no text to copy.
		if (clipboardManager == null) {
			clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		}
		if (editorET != null && editorET.getText() != null) {
			clipboardManager.setPrimaryClip(ClipData.newPlainText("FancyTexts",
					editorET.getText().toString()));
		}
		Toast.makeText(this, getString(R.string.ft_clipcopyed),
				Toast.LENGTH_LONG).show();
	}

	private void setFTFuctionShape(IFTSkin skin) {
		// One oval drawable is shared by all three round buttons; when skin is null they fall back
		// to a fixed colour.
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(skin != null?skin.getColorOne():0xff7db3a6);
		gd.setShape(GradientDrawable.OVAL);
		if (fontCopySwitchIV != null) {
			fontCopySwitchIV.setBackground(gd);
			fontCopySwitchIV.requestLayout();
		}
		if (fontEmojiSwitchFontIV != null) {
			fontEmojiSwitchFontIV.setBackground(gd);
			fontEmojiSwitchFontIV.requestLayout();
		}

		if (fontEmojiSwitchEmojiIV != null) {
			fontEmojiSwitchEmojiIV.setBackground(gd);
			fontEmojiSwitchEmojiIV.requestLayout();
		}
	}

	/**选择新皮肤辅助方法
	 * */
	private void applyNewSkin(IFTSkin skin) {
		// The two background panels change only for a non-null skin, while setFTFuctionShape
		// always runs and handles null itself.
		if (skin != null) {
			applyBackgroundOnView(ftBaseftviewRL, skin.getColorTwo());
			applyBackgroundOnView(ftFunctionBgLL, skin.getColorTwo());
		}
		setFTFuctionShape(skin);
	}

	private void applyBackgroundOnView(View v, int color) {
		if (v != null) {
			v.setBackgroundColor(color);
			v.requestLayout();
		}
	}

	private IFTSkin getCurrentSkin() {
		// Reads the saved skin name, defaulting to "skindefault" when the key is absent.
		String currentSkinGroupName = CommonUtils.getSharedPreferenceByName(this,
				"ftcurrentskinholderkey",
				"skindefault");
		return DataUtils.getFTSkinByName(currentSkinGroupName);
	}

	public void updateSkinPageLayout(int total_pages, int sel_page) {
		// Rebuilds the indicator from scratch: position 0 uses the settings icon for the skin page
		// and the other positions use dots with a 5 px left margin. The selected child is then
		// swapped to its selected image; for example (4, 1) gives four children with child 1 shown
		// as the selected dot. Out-of-range arguments leave the indicator empty, because
		// removeAllViews has already run.
		ftSkinPageIndicatorLL.removeAllViews();
		if (total_pages > 0 && sel_page >= 0 && sel_page < total_pages) {
			for (int i = 0; i < total_pages; i++) {
				if (i == 0) {
					ftSkinPageIndicatorLL
							.addView(new PageItemImageView(this,
									R.drawable.ft_setting_indicator_normal));
				} else {
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					param.setMargins(5, 0, 0, 0);
					ftSkinPageIndicatorLL.addView(new PageItemImageView(this,
							R.drawable.ft_page_indicator_normal), param);
				}
			}
			PageItemImageView p = (PageItemImageView) ftSkinPageIndicatorLL
					.getChildAt(sel_page);
			Bitmap bitmap = null;
			if (sel_page == 0) {
				bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.ft_setting_indicator_selected);
			} else {
				bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.ft_page_indicator_selected);
			}
			p.setImageBitmap(bitmap);
		} else {
			Log.e(TAG, "TotalPage or Selected Page is not right!");
		}
	}

	private void dispatchSkinFontPageIndicatorEvent(int currentPage) {
		Message msg = Message.obtain();
		msg.what = FancyTextConstants.FT_SKIN_UPDATE_PAGEITEM;
		// Must match the size of pageViews built in initData.
		msg.arg1 = 4; // total skin/font pages
		msg.arg2 = currentPage;
		myHandler.sendMessage(msg);
	}

	public void updateEmojiPageLayout(int total_pages, int sel_page) {
		// Same layout rules as updateSkinPageLayout, but every position uses a plain dot,
		// including position 0.
		ftEmojiPageIndicatorLL.removeAllViews();
		if (total_pages > 0 && sel_page >= 0 && sel_page < total_pages) {
			for (int i = 0; i < total_pages; i++) {
				if (i == 0) {
					ftEmojiPageIndicatorLL
							.addView(new PageItemImageView(this,
									R.drawable.ft_page_indicator_normal));
				} else {
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					param.setMargins(5, 0, 0, 0);
					ftEmojiPageIndicatorLL.addView(new PageItemImageView(this,
							R.drawable.ft_page_indicator_normal), param);
				}
			}
			PageItemImageView p = (PageItemImageView) ftEmojiPageIndicatorLL
					.getChildAt(sel_page);
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.ft_page_indicator_selected);
			p.setImageBitmap(bitmap);
		} else {
			Log.e(TAG, "total_pages or sel_page is outofrange.");
		}
	}

	public void updateDrawerLayout() {
		// Items fill 4 rows, so the column count is ceil(items / 4), each column is a sixth of the
		// screen width, and the grid is (w + 2) × columns wide so it scrolls sideways. A page
		// holds 24 items (6 × 4). For example, with 1080 px and 50 items: w = 180, 13 columns,
		// width 182 × 13 = 2366, and 3 pages.
		List<HashMap<String, Object>> itemList = EmojiGridViewHelper.loadData("clear", this);
		if (itemList == null || itemList.size() == 0) {
			Log.d(TAG, "itemList is null or empty");
			return;
		}
		Log.d(TAG, "===Total items " + itemList.size());
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int col = 6;
		int row = 4;
		int width_of_gridview_item = 2;
		int scrollWid = metrics.widthPixels;
		// A MATCH_PARENT or WRAP_CONTENT height is negative, so the drawer needs a fixed height in
		// its layout or the grid is never set up.
		int scrollHei = drawerHScrollView.getLayoutParams().height;
		if (scrollWid > 0 && scrollHei > 0) {
			int w = scrollWid / col;
			int nums = 0;
			if (itemList.size() % row == 0) {
				nums = itemList.size() / row;
			} else {
				nums = itemList.size() / row + 1;
			}
			int width_of_gridview = (w + width_of_gridview_item) * nums;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					width_of_gridview, scrollHei);
			emojiGridViewGV.setLayoutParams(params);
			emojiGridViewGV.setColumnWidth(w);
			emojiGridViewGV.setHorizontalSpacing(width_of_gridview_item);
			emojiGridViewGV.setVerticalSpacing(width_of_gridview_item);
			emojiGridViewGV.setStretchMode(GridView.NO_STRETCH);
			emojiGridViewGV.setNumColumns(nums);

			// The adapter is built from a second load with the same "clear" argument as itemList.
			adapter = new EmojiGridAdapter(
					this,
					EmojiGridViewHelper.loadData("clear", this),
					R.layout.ft_gridview_item_emoji,
					new String[] { "emojiItemText" },
					new int[] { R.id.emojiItemText }, "clear");
			emojiGridViewGV.setAdapter(adapter);
			emojiGridViewGV.setOnItemClickListener(this);
			int total_pages = 0;
			if (itemList.size() % 24 == 0) {
				total_pages = itemList.size() / 24;
			} else {
				total_pages = itemList.size() / 24 + 1;
			}
			// Starts the drawer and its indicator on page 0 with the computed page count.
			drawerHScrollView.setParameters(total_pages, 0, scrollWid + 12);
			updateEmojiPageLayout(total_pages, 0);
		} else {
			Log.d(TAG, "scrollWid or scrollHei is less than 0");
		}
	}

	public IDrawerPresenter getInstance() {
		return this;
	}

	// Posts drawer page changes to the handler, which then calls updateEmojiPageLayout with the
	// same arguments.
	public void dispatchEvent(int total_pages, int sel_page) {
		Message msg = Message.obtain();
		msg.what = FancyTextConstants.FT_EMOJI_UPDATE_PAGEITEM;
		msg.arg1 = total_pages;
		msg.arg2 = sel_page;
		myHandler.sendMessage(msg);
	}

	// An ImageView that shows a bitmap decoded from the given drawable resource.
	protected class PageItemImageView extends ImageView {
		public PageItemImageView(Context context, int resId) {
			super(context);
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
			setImageBitmap(bitmap);
		}
	}

	/**
	 * Request a new interstitial ad to be loaded.
	 */
	private void requestNewInterstitial(InterstitialAd mInterstitialAd) {
		// Starts loading a fresh request into the given ad; it is called at startup and from each
		// onAdClosed, so the ad is reloaded after every showing.
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	private boolean mPicking;
	private MessengerThreadParams mThreadParams;
	private View mMessengerButton;

	private void onMessengerButtonClicked() {
		final ShareToMessengerParams shareToMessengerParams;

		// Renders the current text to a bitmap and overwrites message.png in the fixed store
		// folder on each share, creating the folder first if needed.
		Bitmap bm = TextOnPictureProcessor.createTextPicture(FancyTextActivity.this, null, editorET.getText() == null? "" : editorET.getText().toString());
		new File(FancyTextConstants.FT_FILE_STORE_PATH).mkdirs();
		TextOnPictureProcessor.saveBitmap(bm, FancyTextConstants.FT_FILE_STORE_PATH + "/message.png");

		// The file URI, PNG MIME type and small JSON metadata make up the share parameters sent to
		// Messenger.
		final Uri uri = Uri.parse("file://"+FancyTextConstants.FT_FILE_STORE_PATH + "/message.png");
		final String mimeType = "image/png";

		shareToMessengerParams = ShareToMessengerParams.newBuilder(uri, mimeType)
				.setMetaData("{ \"image\" : \"message\" }")
				.build();

		if (mPicking) {
			MessengerUtils.finishShareToMessenger(this, shareToMessengerParams);
		} else {
			MessengerUtils.shareToMessenger(
					this,
					REQUEST_CODE_SHARE_TO_MESSENGER,
					shareToMessengerParams);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		// The platform reports acceleration in m/s² per axis. Gravity alone is about 9.8, so a
		// device at rest stays under 17 and only a sharp shake on any axis opens the dialog, and
		// then only if none is already open.
		int sensorType = sensorEvent.sensor.getType();
		//values[0]:X轴，values[1]：Y轴，values[2]：Z轴
		float[] values = sensorEvent.values;
		if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			if ((Math.abs(values[0]) > 17 || Math.abs(values[1]) > 17 || Math.abs(values[2]) > 17) && !isViratorDlgShowing) {
				clearTextDialog();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	private boolean isViratorDlgShowing;
	public void clearTextDialog() {
		// Set before the dialog is built, so sensor events arriving while it is on screen are
		// ignored. The two button handlers and a cancel (back key or a tap outside) clear it again.
		isViratorDlgShowing = true;
		// Vibrates for 500 ms, when the device has a vibrator, as feedback that the shake was
		// detected.
		if (vibrator != null && vibrator.hasVibrator()) {
			vibrator.vibrate(500);
		}
		// OK empties the editor and Cancel only closes the dialog; neither sends the text
		// anywhere.
		new AlertDialog.Builder(this)
				.setTitle(CommonUtils.getResourceString(this, R.string.ft_alert_dlg_title))
				.setMessage(CommonUtils.getResourceString(this, R.string.ft_alert_dlg_msg))
				.setPositiveButton(CommonUtils.getResourceString(this, R.string.ft_alert_dlg_ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (editorET != null) {
							editorET.setText("");
						}
						isViratorDlgShowing = false;
					}
				})
				.setNegativeButton(CommonUtils.getResourceString(this, R.string.ft_alert_dlg_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						isViratorDlgShowing = false;
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						isViratorDlgShowing = false;
					}
				})
				.show();
	}
}
