/*
 * Binds DataModel items to image-only rows of the review_cell layout. Each row loads the item's
 * image into img through Glide, with img_default shown until it arrives; no text of the item is
 * shown.
 */
package comic.korean.five.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import comic.korean.five.R;
import comic.korean.five.entity.DataModel;

import java.util.List;

public class ReviewCellAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public ReviewCellAdapter(List<DataModel> datas) {
        super(R.layout.review_cell, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        Glide.with(getContext()).load(item.getImg()).placeholder(R.mipmap.img_default).
                into((ImageView) helper.findView(R.id.img));
    }
}
