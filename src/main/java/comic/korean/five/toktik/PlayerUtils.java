/*
 * Helper that detaches a view from its parent, so the one shared player view can be moved from
 * page to page.
 */
package comic.korean.five.toktik;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class PlayerUtils {

    /**
     * Takes the view out of its parent, so it can be added to another one.
     */
    public static void removeFromParent(View view) {
        // A null view is ignored.
        if (view == null) return;
        ViewParent parent = view.getParent();
        // A view with no parent, or one whose parent is not a ViewGroup, is left as is. Android
        // throws if a view that still has a parent is added elsewhere.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
