/*
 * Overlay for one feed page. It inflates layout_tiktok_view, shows or hides the thumbnail as the
 * play state changes, and toggles play on tap once attach has handed it the controller's
 * ControlWrapper. The remaining IControlComponent callbacks are left empty.
 */
package comic.korean.five.toktik;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

import comic.korean.five.R;

/**
 * The overlay of one feed page: thumbnail, title and buttons. The thumbnail covers the video
 * until it plays; a tap pauses or resumes.
 */
public class TikTokView extends FrameLayout implements IControlComponent {

    /**
     * Shown while the player is idle and hidden once it plays.
     */
    private ImageView thumbView;
    /**
     * Null until attach, so a tap before then does nothing.
     */
    private ControlWrapper controlWrapper;

    public TikTokView(Context context) {
        this(context, null);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TikTokView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true adds the layout's children directly into this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_tiktok_view, this, true);
        thumbView = findViewById(R.id.iv_thumb);
        // The whole overlay is the tap target, so a tap anywhere on the page toggles play.
        setOnClickListener(v -> {
            if (controlWrapper != null) {
                controlWrapper.togglePlay();
            }
        });
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        // The controller calls this when the view is added to it as a component.
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        // The controller adds the returned view to itself, so the overlay sits above the video.
        return this;
    }

    /**
     * Nothing reacts when the controller shows or hides its components.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Only idle and playing change the thumbnail. Preparing, paused and buffering leave it as
        // it is. Example: idle, then preparing, then playing keeps the thumbnail up until playback
        // starts, and a pause keeps the video frame visible.
        if (playState == VideoView.STATE_IDLE) {
            thumbView.setVisibility(VISIBLE);
        } else if (playState == VideoView.STATE_PLAYING) {
            thumbView.setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
