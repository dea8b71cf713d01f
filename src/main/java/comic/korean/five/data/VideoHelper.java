/*
 * Builds the feed's player, one VideoView driven by a TikTokController, and supplies the fixed
 * list of four clips. The clips are addressed as android.resource uris, which PreloadManager opens
 * through the ContentResolver.
 */
package comic.korean.five.data;

import android.content.Context;

import xyz.doikki.videoplayer.player.VideoView;

import comic.korean.five.entity.VideoModel;
import comic.korean.five.toktik.TikTokController;

import java.util.ArrayList;
import java.util.List;

public class VideoHelper {

    // The clips ship in res/raw, so the feed plays without a network.
    private static final String RAW = "android.resource://comic.korean.five/raw/";

    /**
     * The single player of the feed, driven by the given controller and playing in a loop.
     */
    public static VideoView createVideoView(Context context, TikTokController controller) {
        VideoView videoView = new VideoView(context);
        // Looping restarts the clip when it ends instead of leaving it stopped on the last frame.
        videoView.setLooping(true);
        // Centre-crop fills the view and trims whichever edges don't fit its aspect ratio.
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
        videoView.setVideoController(controller);
        return videoView;
    }

    /**
     * Returns a new list on each call, with positions 0 to 3 in this order. "clip1" becomes RAW
     * followed by "clip1".
     */
    public static List<VideoModel> loadVideos() {
        List<VideoModel> videos = new ArrayList<>();
        videos.add(new VideoModel("红色的早晨", RAW + "clip1"));
        videos.add(new VideoModel("蓝色的天空", RAW + "clip2"));
        videos.add(new VideoModel("绿色的森林", RAW + "clip3"));
        videos.add(new VideoModel("黄色的午后", RAW + "clip4"));
        return videos;
    }
}
