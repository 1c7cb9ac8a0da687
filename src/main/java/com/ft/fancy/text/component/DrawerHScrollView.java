/*
 * A HorizontalScrollView that pages. setParameters supplies the page count, the starting page and
 * the page width. When a finger lifts or a touch is cancelled, onTouchEvent rounds the scroll
 * offset to the nearest page, keeps it in range, scrolls there smoothly and reports any page
 * change. Until setParameters has given a positive width and count, no snapping happens.
 */
package com.ft.fancy.text.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.ft.fancy.text.api.IDrawerPresenter;

/**
 * 分页的横向滚动视图: when a drag ends it settles on the nearest whole page, and when the page
 * changed it tells the presenter dispatchEvent(total pages, new page).
 */
public class DrawerHScrollView extends HorizontalScrollView {

	private IDrawerPresenter presenter;
	private int totalPages;
	private int currentPage;
	private int pageWidth;

	public DrawerHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setParameters(int totalPages, int currentPage, int pageWidth) {
		this.totalPages = totalPages;
		this.currentPage = currentPage;
		this.pageWidth = pageWidth;
	}

	public void setPresenter(IDrawerPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = super.onTouchEvent(ev);
		int action = ev.getActionMasked();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				&& pageWidth > 0 && totalPages > 0) {
			// Past half a page moves on to the next one.
			int page = Math.round((float) getScrollX() / pageWidth);
			// Keeps the page in range: with 5 pages, an overscroll that rounds to 5 becomes 4, and
			// a negative offset becomes 0.
			page = Math.max(0, Math.min(totalPages - 1, page));
			smoothScrollTo(page * pageWidth, 0);
			// Example with pageWidth 1092: scrollX 566 gives 0.52, which rounds to page 1, while
			// scrollX 540 gives 0.49, which rounds to page 0. Settling back onto the same page
			// sends no event.
			if (page != currentPage) {
				currentPage = page;
				if (presenter != null) {
					presenter.dispatchEvent(totalPages, page);
				}
			}
		}
		// The superclass result is returned, so scrolling and flinging behave as they do in
		// HorizontalScrollView.
		return handled;
	}
}
