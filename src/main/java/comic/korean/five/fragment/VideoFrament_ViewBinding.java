package comic.korean.five.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import comic.korean.five.R;
import comic.korean.five.toktik.VerticalViewPager;

public class VideoFrament_ViewBinding implements Unbinder {
    /**
     * Binds only the pager; VideoFrament's layout must contain vvp_main3.
     */
    public VideoFrament_ViewBinding(VideoFrament target, View source) {
        target.vv_main3 = Utils.c(source, R.id.vvp_main3, "field 'vv_main3'", VerticalViewPager.class);
    }
}
