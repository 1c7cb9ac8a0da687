/*
 * Binds the emoji board's cells. SimpleAdapter passes each row map's from keys to the matching to
 * views, and the binder set here takes over any TextView whose value is an IEmojiType, showing its
 * emoji text and typeface instead of toString.
 */
package com.ft.fancy.text.adapter;

import android.content.Context;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ft.fancy.text.api.IEmojiType;

import java.util.List;
import java.util.Map;

/**
 * Grid adapter for the emoji board. Each row map holds an IEmojiType, and its cell shows the
 * emoji text (in the emoji's typeface when it has one) rather than the object's toString. tag is
 * the one the data was loaded with (EmojiGridViewHelper.loadData).
 */
public class EmojiGridAdapter extends SimpleAdapter {

	public EmojiGridAdapter(Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to, String tag) {
		super(context, data, resource, from, to);
		setViewBinder(new SimpleAdapter.ViewBinder() {
			public boolean setViewValue(View view, Object data, String textRepresentation) {
				if (view instanceof TextView && data instanceof IEmojiType) {
					IEmojiType emoji = (IEmojiType) data;
					((TextView) view).setText(emoji.getEmojiText());
					// A typeface is applied only when the emoji has one; otherwise the view keeps
					// the typeface it already has.
					if (emoji.getTypeFace() != null) {
						((TextView) view).setTypeface(emoji.getTypeFace());
					}
					// Returning true tells SimpleAdapter the view is bound; returning false leaves
					// other views and values to SimpleAdapter's default text or image binding.
					return true;
				}
				return false;
			}
		});
	}
}
