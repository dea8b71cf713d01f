/*
 * Shows a star section and a model grid, both read from DataModelDao. The first star appears as a
 * header image, the next nine stars form a one-row horizontal strip, and every model fills a
 * two-column grid. Each tap, whether on the header, the strip, the grid or the more label, records
 * a target and calls showAd. Navigation happens later in handlePending, posted from
 * onResumeAction, which opens the pending item's detail page if there is one and otherwise the
 * share screen with type 1.
 */
package comic.korean.five.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import comic.korean.five.R;
import comic.korean.five.activty.ArticleDetailActivity;
import comic.korean.five.activty.ShareActivty;
import comic.korean.five.ad.AdFragment;
import comic.korean.five.adapter.ReviewCell2Adapter;
import comic.korean.five.adapter.ReviewCellAdapter;
import comic.korean.five.data.DataModelDao;
import comic.korean.five.entity.DataModel;

import java.util.List;

public class ReviewFrament extends AdFragment {
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.shouye)
    ImageView shouye;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    private boolean openShare = false;
    private ReviewCell2Adapter list2Adapter;
    private DataModel pendingItem;
    private ReviewCellAdapter list1Adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initView() {
        topBar.setTitle("明星八卦");
        // stars needs at least ten entries: get(0) throws on an empty list, and subList(1, 10)
        // throws on fewer than ten.
        List<DataModel> stars = DataModelDao.queryStars();
        List<DataModel> modelList = DataModelDao.queryModels();
        // The header picture is the first star; pendingItem is set only when the header is tapped.
        DataModel header = stars.get(0);
        Glide.with(getContext()).load(header.getImg()).placeholder(R.mipmap.img_default).into(shouye);
        shouye.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads stars.get(0) again when tapped, which is the same entry the header shows.
                pendingItem = stars.get(0);
                showAd();
            }
        });
        more.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                openShare = true;
                showAd();
            }
        });
        // subList(1, 10) takes indices 1 to 9, which is nine stars, and leaves the header star out
        // of the strip.
        list1Adapter = new ReviewCellAdapter(stars.subList(1, 10));
        // One span with horizontal orientation gives a single row that scrolls sideways.
        list1.setLayoutManager(new GridLayoutManager(getContext(), 1, RecyclerView.HORIZONTAL, false));
        list1.setAdapter(list1Adapter);
        list1Adapter.setOnItemClickListener((adapter, view, position) -> {
            pendingItem = list1Adapter.getItem(position);
            showAd();
        });
        list2Adapter = new ReviewCell2Adapter(modelList);
        list2.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list2.setAdapter(list2Adapter);
        list2Adapter.setOnItemClickListener((adapter, view, position) -> {
            pendingItem = list2Adapter.getItem(position);
            showAd();
        });
    }

    /**
     * Each flag is cleared after use so a later resume does not open the same screen again. A
     * pending item takes priority, and openShare then waits for the next resume.
     */
    private void handlePending() {
        if (pendingItem != null) {
            ArticleDetailActivity.start(getActivity(), pendingItem);
            pendingItem = null;
        } else if (openShare) {
            Intent intent = new Intent(getContext(), ShareActivty.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            openShare = false;
        }
    }

    @Override
    protected void onResumeAction() {
        super.onResumeAction();
        topBar.post(() -> handlePending());
    }
}
