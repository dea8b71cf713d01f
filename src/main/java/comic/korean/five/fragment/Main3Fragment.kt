/*
 * Runs a full-screen vertical video feed in which one shared VideoView is moved into whichever
 * pager page is selected. lazyLoad builds the controller, player and preload manager, then
 * initPager fills the adapter and installs a page listener. That listener pauses preloading while
 * the pager is scrolling, tracks the scroll direction, and hands each newly selected page to
 * playVideoAt. EventBus messages pause or resume the player depending on which tab position they
 * carry. Pager lookups go through a per-view cache that onDestroyView empties.
 */
package comic.korean.five.fragment

import android.util.Log
import android.view.View
import androidx.viewpager.widget.ViewPager
import xyz.doikki.videoplayer.player.VideoView
import comic.korean.five.R
import comic.korean.five.ad.AdFragment
import comic.korean.five.data.VideoHelper
import comic.korean.five.entity.MessageEvent
import comic.korean.five.entity.VideoModel
import comic.korean.five.toktik.PlayerUtils
import comic.korean.five.toktik.PreloadManager
import comic.korean.five.toktik.TikTokController
import comic.korean.five.toktik.VerticalViewPager
import comic.korean.five.toktik.VideoPagerAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Main3Fragment : AdFragment() {
    private val videoList = ArrayList<VideoModel>()
    private lateinit var videoView: VideoView
    private lateinit var controller: TikTokController
    private lateinit var preloadManager: PreloadManager
    /**
     * Index of the page that currently holds the player; onPageSelected ignores it and preloading
     * is anchored on it.
     */
    private var currentPosition = 0
    /**
     * Stays true only until the first playVideoAt call, which then prepares without starting.
     */
    private var isFirstPlay = true

    override fun getLayoutId(): Int = R.layout.fragment_main3

    override fun registerEventBus() {
        // The isRegistered check avoids the exception EventBus throws when a subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doMessageEvent(messageEvent: MessageEvent) {
        Log.d("doMessageEvent", "messageEvent = ${messageEvent.position}")
        // Position 2 is treated as this feed's tab: a message with 0 pauses the shared player,
        // while one with 2 starts it.
        if (messageEvent.position != 2) {
            videoView.pause()
        } else {
            videoView.start()
        }
    }

    override fun initView() {
    }

    // The pager is found through the fragment's view, which it has only once onCreateView returns.
    override fun lazyLoad() {
        controller = TikTokController(context)
        videoView = VideoHelper.createVideoView(context, controller)
        preloadManager = PreloadManager.getInstance(activity)
        initPager()
    }

    private fun initPager() {
        videoList.addAll(VideoHelper.loadVideos())
        val mAdapter = VideoPagerAdapter(videoList)
        findViewCached<VerticalViewPager>(R.id.vvp_main3)!!.adapter = mAdapter
        findViewCached<VerticalViewPager>(R.id.vvp_main3)!!.overScrollMode = View.OVER_SCROLL_NEVER
        // Keeps up to four pages on each side attached, so playVideoAt's scan of the pager's
        // children can find nearby pages.
        findViewCached<VerticalViewPager>(R.id.vvp_main3)!!.offscreenPageLimit = 4
        findViewCached<VerticalViewPager>(R.id.vvp_main3)!!.setOnPageChangeListener(object: ViewPager.SimpleOnPageChangeListener() {
            private var mScrollingBackward = false
            private var mLastPosition = 0
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Records the page a drag starts from, which onPageScrolled compares against
                    // to find the direction.
                    mLastPosition = findViewCached<VerticalViewPager>(R.id.vvp_main3)!!.currentItem
                }
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Preloading runs only while the pager is idle and is paused in every other
                    // scroll state.
                    preloadManager.resumePreload(currentPosition, mScrollingBackward)
                } else {
                    preloadManager.pausePreload(currentPosition, mScrollingBackward)
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if (position == mLastPosition) return
                // Dragging back from page 5 reports position 4, so the flag becomes true; dragging
                // forward still reports 5, which returns early and leaves the flag unchanged.
                mScrollingBackward = position < mLastPosition
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == currentPosition) return
                playVideoAt(position)
            }
        })
        // Posting defers the first play until the pager has laid out its pages, so a holder for
        // position 0 exists.
        findViewCached<VerticalViewPager>(R.id.vvp_main3)!!.post { playVideoAt(0) }
    }

    private fun playVideoAt(index: Int) {
        for (i in 0 until findViewCached<VerticalViewPager>(R.id.vvp_main3)!!.childCount) {
            val itemView = findViewCached<VerticalViewPager>(R.id.vvp_main3)!!.getChildAt(i)
            // Child order does not follow adapter order, so each child's tagged holder is checked;
            // if none matches, nothing plays and currentPosition is unchanged.
            val holder = itemView.tag as VideoPagerAdapter.ViewHolder
            if (holder.position == index) {
                videoView.release()
                // The player is released and detached first because a View can have only one
                // parent.
                PlayerUtils.removeFromParent(videoView)
                val model = videoList[index]
                onVideoSelected(model)
                videoView.setUrl(preloadManager.getPlayUrl(model.path))
                controller.addControlComponent(holder.tiktokView, true)
                // Index 0 puts the video beneath the page's other children.
                holder.container.addView(videoView, 0)
                // The first video is only prepared; playback starts once the tab is shown
                if (isFirstPlay) {
                    videoView.pause()
                    isFirstPlay = false
                } else {
                    videoView.start()
                }
                currentPosition = index
                break
            }
        }
    }

    private fun onVideoSelected(model: VideoModel) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending preload tasks are dropped and the player is released together with the fragment.
        preloadManager.removeAllPreloadTask()
        videoView.release()
    }

    // ViewCache
    private var viewCache: HashMap<Int,View>? = null
    fun clearViewCache() {
        viewCache?.clear()
    }
    fun <T : View> findViewCached(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var rtn = viewCache?.get(id)
        if (rtn == null) {
            // Returns null without caching anything while the fragment has no view.
            rtn = view?.findViewById<T>(id) ?: return null
            viewCache!![id] = rtn
        }
        @Suppress("UNCHECKED_CAST")
        return rtn as T
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is emptied so that a recreated view is not served views from the destroyed
        // one.
        clearViewCache()
    }
}
