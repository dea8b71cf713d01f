/*
 * Builds a home screen from the stored drama list: a banner picture, a two-column grid and a
 * vertical list, each filled from a fixed slice of the same query. Taps on grid or list items, or
 * on the more label, only record what to open and then call showAd. The navigation itself waits
 * until onResumeAction posts handlePending, which opens the recorded item's detail page or the
 * share screen and then clears the record. Only the banner acts at once, through previewBanner.
 */
package comic.korean.five.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import comic.korean.five.R;
import comic.korean.five.activty.ArticleDetailActivity;
import comic.korean.five.activty.ShareActivty;
import comic.korean.five.ad.AdFragment;
import comic.korean.five.adapter.HomeCell1Adapter;
import comic.korean.five.adapter.HomeCellAdapter;
import comic.korean.five.data.DataModelDao;
import comic.korean.five.entity.DataModel;

import f.a.a.a;

import java.util.ArrayList;
import java.util.List;

public class HomeFrament extends AdFragment {
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.banner)
    QMUIRadiusImageView2 mBanner;
    
    /**
     * Set by the more label and consumed by handlePending, which honours it only when no item is
     * pending.
     */
    private boolean openShare = false;
    /**
     * Item from the last tap, kept until the next resume opens it; a second tap before then
     * replaces it.
     */
    private DataModel pendingItem;
    private HomeCellAdapter list1Adapter;
    private HomeCell1Adapter list2Adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initView() {
        topBar.setTitle("韩剧");
        // Both slices below index into this one list, so it needs at least 50 entries or subList
        // throws IndexOutOfBoundsException.
        List<DataModel> allHanju = DataModelDao.queryAllHanju();
        Glide.with(requireActivity()).load("https://pics0.baidu.com/feed/2cf5e0fe9925bc31fb5690a2f7712bb7cb137032.jpeg").placeholder(R.mipmap.img_default).into(mBanner);
        mBanner.setOnClickListener(v -> previewBanner(v));
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShare = true;
                showAd();
            }
        });
        // subList(1, 5) keeps indices 1 to 4, which is four items and two rows in the two-column
        // grid; index 0 is skipped.
        list1Adapter = new HomeCellAdapter(allHanju.subList(1, 5));
        list1.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list1.setAdapter(list1Adapter);
        list1Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                pendingItem = list1Adapter.getItem(position);
                showAd();
            }
        });
        // subList(30, 50) gives the twenty entries at indices 30 to 49.
        list2Adapter = new HomeCell1Adapter(allHanju.subList(30, 50));
        list2.setLayoutManager(new LinearLayoutManager(getContext()));
        list2.setAdapter(list2Adapter);
        list2Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                pendingItem = list2Adapter.getItem(position);
                showAd();
            }
        });
    }

    /**
     * Builds a one-item list holding the same picture the banner loads, then passes it through the
     * calls on the object from a.l(), together with the context and start index 0.
     */
    private void previewBanner(View v) {
        ArrayList<String> photos = new ArrayList<>();
        photos.add("https://pics0.baidu.com/feed/2cf5e0fe9925bc31fb5690a2f7712bb7cb137032.jpeg");
        a preview = a.l();
        preview.F(requireContext());
        preview.H(0);
        preview.G(photos);
        preview.I(true);
        preview.J(true);
        preview.K();
    }

    @Override
    protected void onResumeAction() {
        // Posting moves handlePending to a later pass of the main-thread queue instead of running
        // it inside the resume callback.
        list1.post(() -> handlePending());
    }

    /**
     * When an item is pending and openShare is also set, only the item opens on this pass;
     * openShare stays true and opens the share screen on the next resume. The type extra 0 marks
     * requests from this screen, while ReviewFrament sends 1.
     */
    private void handlePending() {
        if (pendingItem != null) {
            ArticleDetailActivity.start(getContext(), pendingItem);
            pendingItem = null;
        } else if (this.openShare) {
            Intent intent = new Intent(getContext(), ShareActivty.class);
            intent.putExtra("type", 0);
            startActivity(intent);
            this.openShare = false;
        }
    }
}
