/*
 * Binds DataModel items to rows of the home_cell1 layout. Each row's img view loads the item's
 * image through Glide, with img_default shown until it arrives, and its title view shows the
 * getMiaoshu text.
 */
package comic.korean.five.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import comic.korean.five.R;
import comic.korean.five.entity.DataModel;

import java.util.List;

public class HomeCell1Adapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public HomeCell1Adapter(List<DataModel> datas) {
        super(R.layout.home_cell1, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        Glide.with(getContext()).load(item.getImg()).placeholder(R.mipmap.img_default).
                into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.getMiaoshu());
    }
}
