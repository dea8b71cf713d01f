/*
 * Binds VideoFrament's vertical pager from the layout, throwing if the id is absent or has another
 * type. unbind nulls the field and throws if it was already unbound.
 */
package comic.korean.five.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import comic.korean.five.R;
import comic.korean.five.toktik.VerticalViewPager;

public class VideoFrament_ViewBinding implements Unbinder {
    private VideoFrament target;

    public VideoFrament_ViewBinding(VideoFrament target, View source) {
        this.target = target;
        target.vv_main3 = Utils.findRequiredViewAsType(source, R.id.vvp_main3, "field 'vv_main3'", VerticalViewPager.class);
    }

    @Override
    public void unbind() {
        VideoFrament target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeat unbind hits the guard above.
        this.target = null;

        target.vv_main3 = null;
    }
}
