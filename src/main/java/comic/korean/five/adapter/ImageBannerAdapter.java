/*
 * Gives the banner one full-size, center-cropped ImageView page per image URL string. The banner
 * library builds each page through onCreateHolder and fills it through onBindView, which loads the
 * URL with Glide.
 */
package comic.korean.five.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import comic.korean.five.R;

import java.util.List;

public class ImageBannerAdapter extends BannerAdapter<String, ImageBannerAdapter.BannerViewHolder> {

    public ImageBannerAdapter(List<String> data) {
        super(data);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // Each bind loads into the ImageView the holder kept, so a reused page swaps its earlier
        // image for the new one; img_default shows until the load finishes.
        Glide.with(holder.itemView).load(data).placeholder(R.mipmap.img_default).into(holder.image);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The view is built in code with no layout file, so its size is set here: it fills the
        // banner in both directions.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    /**
     * Keeps the ImageView that is also its itemView, so binding needs no view lookup.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.image = view;
        }
    }

}
