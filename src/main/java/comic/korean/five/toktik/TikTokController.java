/*
 * Video controller that VideoHelper attaches to the feed's VideoView. It inflates no layout and
 * shows no network warning, so everything visible comes from components such as TikTokView.
 */
package comic.korean.five.toktik;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * Drives the shared VideoView. It has no views of its own; each page's TikTokView joins it as a
 * control component.
 */
public class TikTokController extends BaseVideoController {

    /**
     * All three constructors pass through, so the controller can be built in code or inflated from
     * XML.
     */
    public TikTokController(Context context) {
        super(context);
    }

    public TikTokController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        // 0: BaseVideoController inflates nothing.
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        // The feed plays bundled clips or cached files, and there is no warning view to show.
        return false;
    }
}
