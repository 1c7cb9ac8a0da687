/*
 * Builds, once per process, a list of grid rows from a fixed list of emoji strings: each row is a
 * HashMap holding one IEmojiType under the key "emojiItemText". Both the row list and the string
 * list live in static fields and are filled lazily, so every caller of loadData receives the same
 * row list object. Passing the tag "clear" empties that shared list and refills it; any other tag,
 * or null, gets the cached rows once they exist.
 */
package com.ft.fancy.text.utils;

import android.content.Context;

import com.ft.fancy.text.api.IEmojiType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmojiGridViewHelper {
	
	/**
	 * Shared row cache; null until the first loadData call, and the same object is handed to every
	 * caller, so changes one caller makes to it are seen by all.
	 */
	private static ArrayList<HashMap<String, Object>> list;
	
	public static List<HashMap<String, Object>> loadData(String tag, Context ctx) {
		// Clearing empties the very list earlier callers hold, then falls through to the fill loop
		// below, so they see it refilled with new IEmojiType objects.
		if(tag != null && "clear".equals(tag)){
			if(list != null)
				list.clear();
		}
		
		// A non-empty cache is returned unchanged; an empty one, whether just created, just
		// cleared or emptied by a caller, is filled again.
		if(list != null){
			if(list.size() > 0)
				return list;
		}else{
			list = new ArrayList<>();
		}
		
		ArrayList<String> dataList = getEmojiUnicodeList();
		
		// One row per string in list order, so row i shows the i-th emoji added in
		// getEmojiUnicodeList; 120 strings give 120 rows.
		for (int i = 0; i < dataList.size(); i++) { 
			HashMap<String,Object> test = new HashMap<>();
			
			// A new IEmojiType per row, so rows never share an item object.
			IEmojiType it = new IEmojiType();
			it.setEmojiText(dataList.get(i));
			
			test.put("emojiItemText", it);
			list.add(test);
		}
		
		return list;
	}
	
	private static ArrayList<String> emojiUnicodeList;
	
	/**
	 * Fills the shared string list on its first call and returns the same filled list afterwards;
	 * if a caller ever empties it, the next call appends all strings again.
	 */
	private static ArrayList<String> getEmojiUnicodeList() {
		if(emojiUnicodeList == null){
			emojiUnicodeList = new ArrayList<>();
		}else if(emojiUnicodeList != null){
			if(emojiUnicodeList.size() > 0)
				return emojiUnicodeList;
		}
		
		// The order of these adds is the grid order; adding, removing or moving a line shifts
		// every later row index.
		emojiUnicodeList.add("😁");
		emojiUnicodeList.add("😂");
		emojiUnicodeList.add("😃");
		emojiUnicodeList.add("😄");
		emojiUnicodeList.add("😅");
		emojiUnicodeList.add("😆");
		emojiUnicodeList.add("😉");
		emojiUnicodeList.add("😊");
		emojiUnicodeList.add("😋");
		emojiUnicodeList.add("😌");
		emojiUnicodeList.add("😍");
		emojiUnicodeList.add("😏");
		emojiUnicodeList.add("😒");
		emojiUnicodeList.add("😓");
		emojiUnicodeList.add("😔");
		emojiUnicodeList.add("😖");
		emojiUnicodeList.add("😘");
		emojiUnicodeList.add("😚");
		emojiUnicodeList.add("😜");
		emojiUnicodeList.add("😝");
		emojiUnicodeList.add("😞");
		emojiUnicodeList.add("😠");
		emojiUnicodeList.add("😡");
		emojiUnicodeList.add("😢");
		emojiUnicodeList.add("😣");
		emojiUnicodeList.add("😤");
		emojiUnicodeList.add("😥");
		emojiUnicodeList.add("😨");
		emojiUnicodeList.add("😩");
		emojiUnicodeList.add("😪");
		emojiUnicodeList.add("😫");
		emojiUnicodeList.add("😭");
		emojiUnicodeList.add("😰");
		emojiUnicodeList.add("😱");
		emojiUnicodeList.add("😲");
		emojiUnicodeList.add("😳");
		emojiUnicodeList.add("😵");
		emojiUnicodeList.add("😷");
		emojiUnicodeList.add("🙏");
		emojiUnicodeList.add("🙌");
		emojiUnicodeList.add("🙋");
		emojiUnicodeList.add("🙎");
		emojiUnicodeList.add("😸");
		emojiUnicodeList.add("😹");
		emojiUnicodeList.add("😺");
		emojiUnicodeList.add("😻");
		emojiUnicodeList.add("😼");
		emojiUnicodeList.add("😽");
		emojiUnicodeList.add("😾");
		emojiUnicodeList.add("🙀");
		emojiUnicodeList.add("🙅");
		emojiUnicodeList.add("🙆");
		emojiUnicodeList.add("🙇");
		emojiUnicodeList.add("🙈");
		emojiUnicodeList.add("🙉");
		emojiUnicodeList.add("🙊");
		emojiUnicodeList.add("🙍");
		emojiUnicodeList.add("🚶");
		emojiUnicodeList.add("🚹");
		emojiUnicodeList.add("🚻");
		emojiUnicodeList.add("🚼");
		emojiUnicodeList.add("🐭");
		emojiUnicodeList.add("🐮");
		emojiUnicodeList.add("🐯");
		emojiUnicodeList.add("🐰");
		emojiUnicodeList.add("🐱");
		emojiUnicodeList.add("🐲");
		emojiUnicodeList.add("🐳");
		emojiUnicodeList.add("🐴");
		emojiUnicodeList.add("🐵");
		emojiUnicodeList.add("🐶");
		emojiUnicodeList.add("🐷");
		emojiUnicodeList.add("🐸");
		emojiUnicodeList.add("🐹");
		emojiUnicodeList.add("🐺");
		emojiUnicodeList.add("🐻");
		emojiUnicodeList.add("🐼");
		emojiUnicodeList.add("🐌");
		emojiUnicodeList.add("🐎");
		emojiUnicodeList.add("🐑");
		emojiUnicodeList.add("🐒");
		emojiUnicodeList.add("🐔");
		emojiUnicodeList.add("🐗");
		emojiUnicodeList.add("🐘");
		emojiUnicodeList.add("👤");
		emojiUnicodeList.add("👦");
		emojiUnicodeList.add("👧");
		emojiUnicodeList.add("👨");
		emojiUnicodeList.add("👩");
		emojiUnicodeList.add("👪");
		emojiUnicodeList.add("👫");
		emojiUnicodeList.add("👮");
		emojiUnicodeList.add("👯");
		emojiUnicodeList.add("👰");
		emojiUnicodeList.add("👴");
		emojiUnicodeList.add("👵");
		emojiUnicodeList.add("👶");
		emojiUnicodeList.add("👷");
		emojiUnicodeList.add("👸");
		emojiUnicodeList.add("👹");
		emojiUnicodeList.add("👺");
		emojiUnicodeList.add("👻");
		emojiUnicodeList.add("👼");
		emojiUnicodeList.add("👽");
		emojiUnicodeList.add("👾");
		emojiUnicodeList.add("👿");
		emojiUnicodeList.add("💀");
		emojiUnicodeList.add("💁");
		emojiUnicodeList.add("💂");
		emojiUnicodeList.add("💃");
		emojiUnicodeList.add("💄");
		emojiUnicodeList.add("💆");
		emojiUnicodeList.add("💇");
		emojiUnicodeList.add("🎅");
		emojiUnicodeList.add("🎆");
		emojiUnicodeList.add("🎇");
		emojiUnicodeList.add("🎈");
		emojiUnicodeList.add("🎉");
		emojiUnicodeList.add("🎐");
		emojiUnicodeList.add("🎑");
		
		// Returns the shared list itself, so the next call hands back this same object with the
		// same 120 strings.
		return emojiUnicodeList;
	}
	
}
