/*
 * Binds DataModel items to rows of the review_cell2 layout: the item's image goes into img through
 * Glide with img_default as the placeholder, and its getMiaoshu text goes into title1.
 */
package comic.korean.five.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import comic.korean.five.R;
import comic.korean.five.entity.DataModel;

import java.util.List;

public class ReviewCell2Adapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public ReviewCell2Adapter(List<DataModel> datas) {
        super(R.layout.review_cell2, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        Glide.with(getContext()).load(item.getImg()).placeholder(R.mipmap.img_default).
                into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title1, item.getMiaoshu());
    }
}
