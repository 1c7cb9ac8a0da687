/*
 * Drives the emoji board. The emoji switch hides the keyboard and shows the horizontally scrolling
 * board, tapping grid cells inserts emoji into the editor, and drag sends touch events to the
 * DrawerHScrollView to check that it settles on whole pages and moves the indicator. settle moves
 * the paused main looper one second ahead so that delayed posts run.
 */
package com.ft.fancy.text.fb.messager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ft.fancy.text.component.DrawerHScrollView;

import java.time.Duration;

import org.junit.Test;

public class EmojiBoardTest extends AppTest {

    private static void settle() {
        // Unlike idle, idleFor also runs tasks posted with delays of up to one second, which the
        // smooth scroll and delayed posts need.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void emojiButtonShowsTheBoardAndATapInsertsTheEmoji() {
        FancyTextActivity activity = start();
        tap(activity, R.id.fontemoji_switch_emoji);
        settle();
        assertEquals(View.GONE, activity.findViewById(R.id.keyboard_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ft_hscrollview_rl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fontemoji_switch_emoji).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fontemoji_switch_font).getVisibility());

        GridView grid = activity.findViewById(R.id.emoji_gridview);
        // All 120 emoji are laid out as children at once; with 30 columns they fill 4 rows.
        assertEquals(120, grid.getChildCount());
        assertEquals(30, grid.getNumColumns());
        assertEquals("😁", ((TextView) grid.getChildAt(0)).getText().toString());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Tapping positions 0 and 2 appends those two emoji in that order, which shows that a
        // cell's position picks its emoji.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals("😁😃", ((EditText) activity.findViewById(R.id.ft_edit)).getText().toString());

        tap(activity, R.id.fontemoji_switch_font);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.keyboard_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ft_hscrollview_rl).getVisibility());
    }

    /** Drags the board by the given pixels (after the first 30 that start the drag) and lets go. */
    private static void drag(View board, float by) {
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 50, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, 170, 50, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_MOVE, 170 + by, 50, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 170 + by, 50, 0));
        // The settling scroll runs as frames are drawn, which Robolectric does not do.
        settle();
        // computeScroll advances the scroller by hand because no frames are drawn; settle before
        // it lets the scroll's time pass, and settle after it runs what the page change posted.
        board.computeScroll();
        settle();
    }

    private static int selectedSlot(LinearLayout row) {
        // Pixel (6, 6) of the selected drawable is the reference, and each slot's bitmap is
        // compared with it at the same point.
        int selected = BitmapFactory.decodeResource(row.getResources(), R.drawable.ft_page_indicator_selected).getPixel(6, 6);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (indicatorSlot(row, i).getPixel(6, 6) == selected) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void dragSettlesOnAWholePageAndMovesTheIndicator() {
        FancyTextActivity activity = start();
        tap(activity, R.id.fontemoji_switch_emoji);
        settle();
        DrawerHScrollView board = activity.findViewById(R.id.ft_hscrollview);
        LinearLayout row = activity.findViewById(R.id.ft_emoji_indicator);
        // The page width the board snaps to is the screen width plus 12 pixels.
        int page = activity.getResources().getDisplayMetrics().widthPixels + 12;
        assertEquals(5, row.getChildCount());
        assertEquals(0, selectedSlot(row));

        // The drag goes 20 pixels past half a page, so rounding picks page 1; with page 332, a
        // scrollX of 186 gives 0.56, which rounds to 1, and the board ends at exactly one page.
        drag(board, -(page / 2 + 20));
        assertEquals(page, board.getScrollX());
        assertEquals(1, selectedSlot(row));

        // A 10 pixel drag from page 1 stays far below half a page and rounds back to page 1; since
        // the page did not change, no event is sent and the indicator stays where it is.
        drag(board, -10);
        assertEquals(page, board.getScrollX());
        assertEquals(1, selectedSlot(row));
    }
}
