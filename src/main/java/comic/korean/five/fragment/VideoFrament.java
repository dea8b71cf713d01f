/*
 * Sets up a vertical pager of videos and one player whose play state follows MessageEvent posts
 * from EventBus: position 2 starts it and any other value pauses it. initView registers for events
 * once and builds the controller, player and pager. onDestroy unregisters, clears preload tasks
 * and releases the player.
 */
package comic.korean.five.fragment;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import xyz.doikki.videoplayer.player.VideoView;

import comic.korean.five.R;
import comic.korean.five.base.BaseFragment;
import comic.korean.five.data.VideoHelper;
import comic.korean.five.entity.MessageEvent;
import comic.korean.five.entity.VideoModel;
import comic.korean.five.toktik.PreloadManager;
import comic.korean.five.toktik.TikTokController;
import comic.korean.five.toktik.VerticalViewPager;
import comic.korean.five.toktik.VideoPagerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFrament extends BaseFragment {

    @BindView(R.id.vvp_main3)
    VerticalViewPager vv_main3;

    /**
     * The same list object lasts for the fragment's whole life, and each pager adapter built is
     * given it.
     */
    private ArrayList<VideoModel> videoList = new ArrayList<>();
    private PreloadManager preloadManager;
    private VideoPagerAdapter pagerAdapter;
    private VideoView videoView;

    private TikTokController controller;

    private void initPlayer() {
        // A rebuilt view runs initView again, so the player made for the old view is freed first.
        if (videoView != null) {
            videoView.release();
        }
        // Every initView creates a fresh controller and player, replacing the previous pair.
        controller = new TikTokController(getContext());
        videoView = VideoHelper.createVideoView(getContext(), controller);
        preloadManager = PreloadManager.getInstance(getActivity());
        initPager();
    }

    private void initPager() {
        // Refills the field list that the adapter is then given, so a rebuilt view shows no repeats.
        videoList.clear();
        videoList.addAll(VideoHelper.loadVideos());
        pagerAdapter = new VideoPagerAdapter(videoList);
        vv_main3.setAdapter(pagerAdapter);
        vv_main3.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
        // Keeps up to four pages on each side of the current one alive.
        vv_main3.setOffscreenPageLimit(4);
        // The listener's callbacks are empty, so page changes do not start or stop playback on
        // their own.
        vv_main3.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first stops doMessageEvent from reaching the player after it is released.
        EventBus.getDefault().unregister(this);
        // Assumes initView ran; otherwise preloadManager and videoView are still null here.
        preloadManager.removeAllPreloadTask();
        videoView.release();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initView() {
        // This check keeps a rerun of initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initPlayer();
    }

    /**
     * MAIN delivery runs this on the UI thread, whichever thread posted the event. For example,
     * position 2 calls start, while position 0 or 3 calls pause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doMessageEvent(MessageEvent event) {
        if (event.position != 2) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }
}
