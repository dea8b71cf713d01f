/*
 * Shows ImgBean items as rows of the news_cell layout, each row loading the item's smallUrl into
 * its img view through Glide.
 */
package comic.korean.five.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import comic.korean.five.R;
import comic.korean.five.entity.ImgBean;

public class NewsCellAdapter extends BaseQuickAdapter<ImgBean, BaseViewHolder> {

    /**
     * No list is passed here, so the adapter starts with no items.
     */
    public NewsCellAdapter() {
        super(R.layout.news_cell);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgBean item) {
        // The image is center-cropped to the view first and then given a corner radius of 20
        // pixels. No placeholder is set here.
        Glide.with(getContext()).load(item.smallUrl).
                apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(20))).into((ImageView) helper.getView(R.id.img));
    }
}
