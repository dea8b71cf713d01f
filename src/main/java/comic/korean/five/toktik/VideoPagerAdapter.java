/*
 * Feeds a ViewPager with one full-page item per VideoModel, reusing item views from a private
 * pool. instantiateItem takes a pooled view or inflates a new one, fills it from the model at that
 * position, starts a preload of the video path and binds a favourite button backed by LitePal rows
 * keyed by path. destroyItem detaches the view, cancels that path's preload and returns the view
 * to the pool. Both callbacks index the same list, so it must not change between a page's creation
 * and its destruction.
 */
package comic.korean.five.toktik;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import comic.korean.five.R;
import comic.korean.five.entity.CollectionModel;
import comic.korean.five.entity.VideoModel;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class VideoPagerAdapter extends PagerAdapter {

    private final List<VideoModel> videos;

    /**
     * Views detached by destroyItem and waiting for reuse; each one keeps its ViewHolder as its
     * tag.
     */
    private final List<View> recycledViews = new ArrayList<>();

    public VideoPagerAdapter(List<VideoModel> videos) {
        this.videos = videos;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the pager shows no pages.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // instantiateItem returns the page view itself as the page key, so an identity comparison
        // is enough.
        return v == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Context context = container.getContext();
        View itemView = null;
        // Takes the oldest pooled view if there is one; a pooled view already carries its holder,
        // so only a freshly inflated view builds a new one.
        if (recycledViews.size() > 0) {
            itemView = recycledViews.get(0);
            recycledViews.remove(0);
        }
        ViewHolder viewHolder;
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_videos, container, false);
            viewHolder = new ViewHolder(itemView);
        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }

        VideoModel video = videos.get(position);

        PreloadManager preloadManager = PreloadManager.getInstance(context);
        preloadManager.preload(video.getPath(), position);

        // The video path itself is loaded as the thumbnail, with white shown until Glide delivers
        // the image.
        Glide.with(context)
                .load(video.getPath())
                .placeholder(android.R.color.white)
                .into(viewHolder.thumbView);

        viewHolder.titleView.setText(
                video.getTitle()
        );
        viewHolder.position = position;
        //查看是否收藏
        CollectionModel collection = LitePal.where("path=?", video.getPath()).findFirst(CollectionModel.class);
        if (collection != null){
            viewHolder.collectionButton.setImageLevel(2);
        }else {
            viewHolder.collectionButton.setImageLevel(1);
        }
        viewHolder.collectionButton.setOnClickListener(view -> {
            // The row is looked up again on each click instead of reusing the earlier result, so
            // repeated taps toggle: one tap deletes an existing row, the next saves a new one with
            // the same title and path.
            CollectionModel collection1 = LitePal.where("path=?", video.getPath()).findFirst(CollectionModel.class);
            if (collection1 != null){
                collection1.delete();
                viewHolder.collectionButton.setImageLevel(1);
            }else {
                //收藏
                collection1 = new CollectionModel();
                collection1.setTitle(video.getTitle());
                collection1.setPath(video.getPath());
                collection1.save();
                viewHolder.collectionButton.setImageLevel(2);
            }
        });
        if (TextUtils.isEmpty(video.getPortrait())) {
            viewHolder.portraitView.setImageResource(R.mipmap.ic_launcher);
        } else {
            Glide.with(context)
                    .load(video.getPortrait())
                    .placeholder(R.mipmap.ic_launcher)
                    .into(viewHolder.portraitView);
        }

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        // Cancels the preload started for this position by its path, then pools the view for the
        // next instantiateItem.
        VideoModel video = videos.get(position);
        PreloadManager preloadManager = PreloadManager.getInstance(container.getContext());
        preloadManager.cancel(video.getPath());
        recycledViews.add(itemView);
    }

    public static class ViewHolder {
        public FrameLayout container;
        public TikTokView tiktokView;
        public TextView titleView;
        public ImageView thumbView;
        public QMUIRadiusImageView2 portraitView;
        public int position;

        public QMUIAlphaImageButton collectionButton;

        ViewHolder(View itemView) {
            container = itemView.findViewById(R.id.container);
            tiktokView = itemView.findViewById(R.id.tiktok_view);
            // These views are looked up inside tiktok_view, so item_videos must nest them there;
            // the tag set below is how a pooled view gets its holder back.
            titleView = tiktokView.findViewById(R.id.tv_title);
            thumbView = tiktokView.findViewById(R.id.iv_thumb);
            portraitView = tiktokView.findViewById(R.id.iv_portrait);
            collectionButton = tiktokView.findViewById(R.id.ib_collection);
            itemView.setTag(this);
        }
    }
}
