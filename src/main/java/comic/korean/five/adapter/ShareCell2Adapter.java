/*
 * Binds DataModel items to rows of the share_cell2 layout, loading each item's image into img
 * through Glide and showing the item's title in title.
 */
package comic.korean.five.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import comic.korean.five.R;
import comic.korean.five.entity.DataModel;

import java.util.List;

public class ShareCell2Adapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public ShareCell2Adapter(List<DataModel> datas) {
        super(R.layout.share_cell2, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // This adapter's placeholder is the placeholder drawable rather than the img_default
        // mipmap.
        Glide.with(getContext()).load(item.getImg()).placeholder(R.drawable.placeholder).
                into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.getTitle());
    }
}
