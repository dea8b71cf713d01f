/*
 * Binds DataModel items to rows of the home_cell layout, loading each item's image into img
 * through Glide with img_default as the placeholder.
 */
package comic.korean.five.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import comic.korean.five.R;
import comic.korean.five.entity.DataModel;

import java.util.List;

public class HomeCellAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public HomeCellAdapter(List<DataModel> datas) {
        super(R.layout.home_cell, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        Glide.with(getContext()).load(item.getImg()).placeholder(R.mipmap.img_default).
                into((ImageView) helper.findView(R.id.img));
        // This layout has two text views: title gets the item's title and title1 gets its
        // getMiaoshu text.
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.title1, item.getMiaoshu());
    }
}
