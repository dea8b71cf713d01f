/*
 * Shows one category of DataModel entries, chosen by the int argument type: the first entry as a
 * large header image and the rest in a spaced two-column grid. Unlike the other tabs, taps open
 * the detail page at once and then call showAd, so onResumeAction has nothing to do.
 */
package comic.korean.five.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import comic.korean.five.R;
import comic.korean.five.activty.ArticleDetailActivity;
import comic.korean.five.ad.AdFragment;
import comic.korean.five.adapter.ShareCell2Adapter;
import comic.korean.five.data.DataModelDao;
import comic.korean.five.decoration.GridSpacingItemDecoration;
import comic.korean.five.entity.DataModel;

import java.util.List;

public class ShareFragment extends AdFragment {
    private ShareCell2Adapter adapter;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.list2)
    RecyclerView list2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share;
    }

    @Override
    protected void initView() {
        // getArguments() is null if no arguments were set, and this call then throws; getInt
        // returns 0 when the type key is missing.
        int type = getArguments().getInt("type");
        // This list is loaded first as the default. Types 2 to 5 replace it with another category,
        // and any other value, such as 0, 1 or 6, keeps it.
        List<DataModel> list = DataModelDao.queryByType("动作");
        switch (type) {
            case 2:
                list = DataModelDao.queryByType("爱情");
                break;
            case 3:
                list = DataModelDao.queryByType("剧情");
                break;
            case 4:
                list = DataModelDao.queryByType("喜剧");
                break;
            case 5:
                list = DataModelDao.queryByType("恐怖");
                break;
        }

        // The chosen category must be non-empty, because get(0) throws on an empty list.
        final DataModel dataModel = list.get(0);
        Glide.with(getContext()).load(dataModel.getImg()).into(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleDetailActivity.start(getActivity(), dataModel);
                showAd();
            }
        });

        // subList(1, size) is everything after the header, so a one-entry category gives an empty
        // grid. With 7 entries, for example, the grid shows indices 1 to 6.
        adapter = new ShareCell2Adapter(list.subList(1, list.size()));
        list2.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Both spacing arguments are 14 dp converted to pixels for the current display.
        list2.addItemDecoration(new GridSpacingItemDecoration(2, QMUIDisplayHelper.dp2px(requireContext(), 14), QMUIDisplayHelper.dp2px(requireContext(), 14)));
        list2.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The qualified ShareFragment.this.adapter is needed because the parameter named
                // adapter hides the field.
                DataModel dataModel = ShareFragment.this.adapter.getItem(position);
                ArticleDetailActivity.start(getContext(), dataModel);
                showAd();
            }
        });
    }

    @Override
    protected void onResumeAction() {
    }
}
