package com.ft.fancy.text.utils;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.ft.fancy.text.fb.messager.R;

import java.util.List;
import java.util.Locale;

/**
 * Connects a KeyboardView in the Activity layout to one EditText. Ordinary key codes are turned
 * into text by DataUtils using the current font group and case.
 */
public class KeyboardUtil {

	public final static String TAG = "##FancyText##";
	// EditText with which the KeybaordUtil communicates
	private EditText editText;	
	// Keyboard view
	private KeyboardView keyboardView;
	//keyboard
	private Keyboard keyboard;
	// symbol keyboard
	private Keyboard symbolKeyboard;
	// for upper and lower
	public boolean isNumer = false;
	public boolean isUpper = false;
	public boolean isShiftEnabled= false;	
	// store curent font group name 
	private String fontGroupName;
	// whether the keyboard view is currently shown
	private static boolean isKeyboardShowing;
	
	// constructor
	public KeyboardUtil(Context context,EditText editText) {
		this.editText = editText;
		this.symbolKeyboard = new Keyboard(context, R.xml.symbols);
		// The context must be an Activity whose layout holds R.id.keyboard_view. Otherwise the
		// cast or the next call fails.
		this.keyboardView = (KeyboardView)((Activity)context).findViewById(R.id.keyboard_view);
		this.keyboardView.setEnabled(true);
		this.keyboardView.setPreviewEnabled(true);
		// The listener field initializer runs before the constructor body, so it is already set
		// here.
		this.keyboardView.setOnKeyboardActionListener(listener);
	}

	
	public Keyboard getKeyboard() {
		return keyboard;
	}
	
	public void setKeyboard(Keyboard keyboard) {
		this.keyboard = keyboard;
	}
	
	public void applyKeyboard(){
		// keyboard stays null until setKeyboard is called, so call that first.
		this.keyboardView.setKeyboard(this.keyboard);
	}

	/**
	 * Showing Keyboard at the bottom of the screen
	 */
	public void showKeyboard() {
		
		int visibility = keyboardView.getVisibility();
		if (visibility == View.GONE || visibility == View.INVISIBLE) {
			keyboardView.setVisibility(View.VISIBLE);
		}
		// The flag is static, so it reflects the latest show or hide call from any instance.
		isKeyboardShowing = true;
		if(fontGroupName!=null){
			// Groups other than the default always reopen in lower case.
			if(!fontGroupName.equalsIgnoreCase(FancyTextConstants.FT_FONTS_DEFAUTL)){
				if(isUpper){
					List<Keyboard.Key> keylist = keyboard.getKeys();				
					isUpper = false;
					changeToLower(keylist);
					this.keyboardView.setKeyboard(this.keyboard);
				}
			}
		}
	}

	/**
	 * Hiding Keyboard at the bottom of the screen
	 */
	public void hideKeyboard() {
		int visibility = keyboardView.getVisibility();
		if (visibility == View.VISIBLE) {
			keyboardView.setVisibility(View.GONE);
		}
		isKeyboardShowing = false;
	}

	/**
	 * getting status of the keyboard 
	 * @return true is keyboard visible false for otherwise
	 */
	public static boolean isKeyboardShowing() {
		return isKeyboardShowing;
	}

	// touch listener for custom keyboard
	private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
		@Override
		public void swipeUp() {

		}

		@Override
		public void swipeRight() {

		}

		@Override
		public void swipeLeft() {

		}

		@Override
		public void swipeDown() {

		}

		@Override
		public void onText(CharSequence text) {

			Editable editable = editText.getText();
			int start = editText.getSelectionStart();
			editable.insert(start, text);

		}

		@Override
		public void onRelease(int primaryCode) {
		}

		@Override
		public void onPress(int primaryCode) {
		}

		@Override
		public void onKey(int primaryCode, int[] keyCodes) {			
			Editable editable = editText.getText();
			int start = editText.getSelectionStart();
			
			if (primaryCode == Keyboard.KEYCODE_CANCEL) {
				// cancel key is ignored
			} else if(primaryCode == Keyboard.KEYCODE_DELETE) {			
				// If keyboard is backspace key
				deleteCharactor(editText);
			}else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
				// The board is reassigned even when changeKey left the labels unchanged, which
				// happens for non-default groups.
				changeKey();			
				keyboardView.setKeyboard(keyboard);
			} else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
				// to change global
				if (isNumer) {
					isNumer = false;
					keyboardView.setKeyboard(keyboard);
				} else {
					isNumer = true;
					keyboardView.setKeyboard(symbolKeyboard);
				}
			} else if (primaryCode == 57419) {
				// left arrow key
				if (start > 0) {
					// moving cursor to one position
					editText.setSelection(start - 1);
				}
			} else if (primaryCode == 57421) {
				// right arrow key
				if (start < editText.length()) {
					// moving cursor to one position
					editText.setSelection(start + 1);
				}
			} else {							
				// isUpper is passed along so the mapped character follows the shift state.
				editable.insert(start,DataUtils.getKeyBoardPrimaryCode(fontGroupName,primaryCode, isUpper));
			}
		}
	};

	/**
	 * to delte the character at curent index
	 * 
	 * @param editText
	 */
	public void deleteCharactor(EditText editText) {
		Editable editable = editText.getText();
		int start = editText.getSelectionStart();
		// An empty text or a cursor at 0 deletes nothing. A start of -1, when there is no
		// selection, also fails start > 0.
		if (editable != null && editable.length() > 0 ) {
			if (start > 0) {
				// remove both halves of a surrogate pair
				if(start>=2&&Character.isHighSurrogate(editable.charAt(start-2))
						&&Character.isLowSurrogate(editable.charAt(start-1))){
					// Removes both surrogate halves. For example, a cursor at 5 after such a pair
					// deletes units 3 to 5.
					editable.delete(start - 2, start);
				}else{
					editable.delete(start - 1, start);
				}
			}
		}
	}

	/**
	 * to change from upper to lower and vise versa
	 */
	private void changeKey() {
		if(fontGroupName!=null){
			if(fontGroupName.equalsIgnoreCase(FancyTextConstants.FT_FONTS_DEFAUTL)){
				List<Keyboard.Key> keylist = keyboard.getKeys();
				// to change key chara
				if (isUpper) {
					isUpper = false;
					changeToLower(keylist);
				} else {
					isUpper = true;
					changeToUpper(keylist);				
				}
			}
		}
		

	}

	/**
	 * to convert from upper case to lower
	 * 
	 * @param keylist
	 *            list of keys
	 */
	private void changeToLower(List<Keyboard.Key> keylist) {
		for (Keyboard.Key key : keylist) {
			if (key.label != null){
				if(isWord(key.label.toString())){
					key.label = key.label.toString().toLowerCase(Locale.getDefault()); 
				}
			}		
		}
	}

	/**
	 * to convert from lower case to upper
	 * 
	 * @param keylist
	 *            list of keys
	 */
	private void changeToUpper(List<Keyboard.Key> keylist) {
		for (Keyboard.Key key : keylist) {
			if (key.label != null){
				if(isWord(key.label.toString())){
					key.label = key.label.toString().toUpperCase(Locale.getDefault());
				}
			}		
		
		}
	}
	
	private boolean isWord(String word){
		boolean isWord = false;
		String wordstr = "abcdefghijklmnopqrstuvwxyz";
		// Any contiguous run of the alphabet matches, such as "a" or "def". "ba" and "a1" do not.
		int index = wordstr.indexOf(word.toLowerCase(Locale.getDefault()));
		if(index>-1){
			isWord = true;
		}		
		return isWord;
	}


	public String getFontGroupName() {
		return fontGroupName;
	}


	public void setFontGroupName(String fontGroupName) {
		this.fontGroupName = fontGroupName;
	}


	public boolean isNumer() {
		return isNumer;
	}


	public void setNumer(boolean isNumer) {
		this.isNumer = isNumer;
	}	
}
