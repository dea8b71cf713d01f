/*
 * Runs the video tab end to end on Robolectric's media player. PreloadManager copies each clip to
 * a cached path that getPlayUrl then returns; until the copy is done, getPlayUrl gives back the
 * original URL. The feed test registers media info for the cached paths, so playback only works if
 * the pager hands the player the cached URL. The other tests cover favourites stored through
 * LitePal and how preloads respond to pause, resume and cancel.
 */
package comic.korean.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import comic.korean.five.activty.MainActivity;
import comic.korean.five.data.VideoHelper;
import comic.korean.five.entity.CollectionModel;
import comic.korean.five.entity.MessageEvent;
import comic.korean.five.entity.VideoModel;
import comic.korean.five.toktik.PreloadManager;
import comic.korean.five.toktik.VideoPagerAdapter;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The video tab: its feed and player, the favourites, and the preloading rules.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {

    /**
     * JUnit makes a new instance for each test, so the clip list is loaded again every time.
     */
    private final List<VideoModel> videos = VideoHelper.loadVideos();

    private static void waitFor(PreloadManager preloads, String url, boolean cached) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart (about 5 s), until the URL's cached state equals the
        // wanted one. A URL counts as cached once getPlayUrl returns anything other than the URL
        // itself. The final assert fails if the wait ran out.
        for (int i = 0; i < 500 && !url.equals(preloads.getPlayUrl(url)) != cached; i++) {
            Thread.sleep(10);
        }
        assertEquals(cached, !url.equals(preloads.getPlayUrl(url)));
    }

    /**
     * A ViewPager keeps only a few pages as children, so a position outside them ends in the
     * AssertionError.
     */
    private static VideoPagerAdapter.ViewHolder page(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            VideoPagerAdapter.ViewHolder holder = (VideoPagerAdapter.ViewHolder) pager.getChildAt(i).getTag();
            if (holder.position == position) {
                return holder;
            }
        }
        throw new AssertionError("no page " + position);
    }

    @Test
    public void feedPlaysTheShownPageOnlyWhileItsTabIsShown() throws Exception {
        Device.agreed();
        Application app = RuntimeEnvironment.getApplication();
        PreloadManager preloads = PreloadManager.getInstance(app);
        // The host's part: the shadow player is given each clip's media info, under its cached path.
        for (int i = 0; i < videos.size(); i++) {
            preloads.preload(videos.get(i).getPath(), i);
        }
        for (VideoModel video : videos) {
            waitFor(preloads, video.getPath(), true);
            String url = preloads.getPlayUrl(video.getPath());
            // The media info gives a 3000 ms duration and no preparation delay. It is keyed by the
            // cached path, so a player given the original URL would find no media.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url), null), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        MainActivity activity = Device.launch();
        ViewPager pager = activity.findViewById(R.id.vvp_main3);
        VideoPagerAdapter.ViewHolder first = page(pager, 0);
        assertEquals(videos.get(0).getTitle(), first.titleView.getText().toString());
        assertEquals(videos.get(1).getTitle(), page(pager, 1).titleView.getText().toString());
        VideoView player = (VideoView) first.container.getChildAt(0);
        // The URL is read by reflection from a field of VideoView's superclass and must be the
        // cached path, not the original.
        Field url = player.getClass().getSuperclass().getDeclaredField("mUrl");
        url.setAccessible(true);
        assertEquals(preloads.getPlayUrl(videos.get(0).getPath()), url.get(player));
        assertFalse(player.isPlaying());

        // Posting MessageEvent(2) must start the first page's player and hide its thumbnail.
        // Posting 3 must pause it.
        EventBus.getDefault().post(new MessageEvent(2));
        Device.idle();
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, first.thumbView.getVisibility());
        EventBus.getDefault().post(new MessageEvent(3));
        Device.idle();
        assertFalse(player.isPlaying());

        pager.setCurrentItem(1);
        Device.idle();
        // The same VideoView is moved into page 1's container and starts playing there, so one
        // player is reused across pages.
        assertEquals(page(pager, 1).container, player.getParent());
        assertTrue(player.isPlaying());
    }

    @Test
    public void favouriteIsSetKeptWhenThePageIsMadeAgainAndCleared() throws Exception {
        MainActivity activity = Device.launchAgreed();
        ViewPager pager = activity.findViewById(R.id.vvp_main3);
        VideoPagerAdapter.ViewHolder first = page(pager, 0);
        String path = videos.get(0).getPath();
        // Drawable level 1 shows not-favourite and level 2 favourite. Tapping the button stores a
        // CollectionModel with this clip's path.
        assertEquals(1, first.collectionButton.getDrawable().getLevel());
        first.collectionButton.performClick();
        assertEquals(2, first.collectionButton.getDrawable().getLevel());
        assertEquals(videos.get(0).getTitle(), LitePal.where("path=?", path).findFirst(CollectionModel.class).getTitle());

        // A fresh adapter building page 0 must read the favourite back from the database, not from
        // the old page.
        VideoPagerAdapter adapter = new VideoPagerAdapter(videos);
        View again = (View) adapter.instantiateItem(pager, 0);
        VideoPagerAdapter.ViewHolder holder = (VideoPagerAdapter.ViewHolder) again.getTag();
        assertEquals(2, holder.collectionButton.getDrawable().getLevel());
        holder.collectionButton.performClick();
        assertEquals(1, holder.collectionButton.getDrawable().getLevel());
        // Clearing the favourite must delete its row, so the lookup by path finds nothing.
        assertEquals(null, LitePal.where("path=?", path).findFirst(CollectionModel.class));
    }

    @Test
    public void preloadCopiesThenCancelPauseAndResumeFollowTheScroll() throws Exception {
        Device.agreed();
        PreloadManager preloads = PreloadManager.getInstance(RuntimeEnvironment.getApplication());
        String clip = videos.get(0).getPath();
        preloads.preload(clip, 0);
        waitFor(preloads, clip, true);
        // A finished preload leaves a non-empty file at the cached path.
        assertTrue(new File(preloads.getPlayUrl(clip)).length() > 0);

        // A copy large enough to be stopped on its way: pausing stops the other positions, and
        // resuming starts again only those ahead in the scroll's direction.
        File big = new File(RuntimeEnvironment.getApplication().getFilesDir(), "big.mp4");
        // 64 << 20 is 67,108,864 bytes of zeros, large enough that a copy is still running 300 ms
        // later.
        java.nio.file.Files.write(big.toPath(), new byte[64 << 20]);
        // The different query suffixes turn one file into separate URLs, each with its own cached
        // state.
        String ahead = Uri.fromFile(big) + "?ahead";
        String behind = Uri.fromFile(big) + "?behind";
        preloads.preload(ahead, 2);
        preloads.preload(behind, 0);
        // After pausing at position 1 with false, the preload at position 2 counts as ahead.
        // Resuming must finish that one while position 0 stays uncached.
        preloads.pausePreload(1, false);
        Thread.sleep(300);
        assertEquals(ahead, preloads.getPlayUrl(ahead));
        preloads.resumePreload(1, false);
        waitFor(preloads, ahead, true);
        Thread.sleep(300);
        assertEquals(behind, preloads.getPlayUrl(behind));

        String cancelled = Uri.fromFile(big) + "?cancelled";
        preloads.preload(cancelled, 3);
        // A cancelled preload stays uncached, but preloading the same URL again still copies it in
        // full.
        preloads.cancel(cancelled);
        Thread.sleep(300);
        assertEquals(cancelled, preloads.getPlayUrl(cancelled));
        preloads.preload(cancelled, 3);
        waitFor(preloads, cancelled, true);
        assertNotEquals(cancelled, preloads.getPlayUrl(cancelled));
    }
}
