/*
 * Vertically paging ViewPager. A page transformer moves each page from the horizontal row into a
 * column. The touch handlers remap each event so a vertical drag reaches ViewPager as a horizontal
 * one.
 */
package comic.korean.five.toktik;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages up and down: pages are moved from the horizontal row into a column,
 * and touches are handed to ViewPager with x and y swapped.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        // Chains to the two-argument constructor so the transformer is set in both cases.
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // false keeps the normal drawing order of the pages.
        setPageTransformer(false, new VerticalPageTransformer());
    }

    /**
     * position is the page's offset from the current page in page widths: -1 is the page before, 0
     * the current page and 1 the page after.
     */
    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Undo the horizontal offset and move the page by the same amount downwards.
            page.setTranslationX(page.getWidth() * -position);
            // Example: the next page at position 1 gets translationX -width, which cancels its
            // one-width layout offset, and translationY +height, which puts it one screen below.
            page.setTranslationY(page.getHeight() * position);
        }
    }

    /**
     * Maps the event's x to y and y to x, scaled to the view's size.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        // Changes the event in place and returns the same object.
        float width = getWidth();
        float height = getHeight();
        // Before layout the size is zero, which would divide by zero, so the event is left
        // unchanged.
        if (width == 0 || height == 0) return ev;
        // Example: in a 1080 by 1920 view, (0, 1920) becomes (1080, 0). A finger moving up from y
        // 1920 to 0 therefore reaches ViewPager as x moving from 1080 to 0, which it reads as a
        // swipe to the next page.
        float newX = ev.getY() / height * width;
        float newY = ev.getX() / width * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The mapping is its own inverse: x goes to y/h·w and back to (x/w·h)/h·w = x. So the
        // second call below restores the original point.
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Children that get the event must see the real coordinates.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not swapped back, because the pager handles this event itself.
        return super.onTouchEvent(swapXY(ev));
    }
}
