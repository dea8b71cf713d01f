/*
 * Detail screen for one DataModel. A caller opens it through start, which packs the model into the
 * Intent. initView reads the model back, loads its picture with Glide, and sets the text views.
 * The actors and description lines are left out when their text is missing.
 */
package comic.korean.five.activty;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import comic.korean.five.R;
import comic.korean.five.base.BaseActivity;
import comic.korean.five.entity.DataModel;

/**
 * An item's page: its title, picture and content, and the actors and description where it has
 * them.
 */
public class ArticleDetailActivity extends BaseActivity {

    /**
     * The "data" key here must match the key initView reads, or initView gets null back.
     */
    public static void start(Context context, DataModel dataModel) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("data", dataModel);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initView() {
        // The extra arrives as Serializable, so it has to be cast back to DataModel.
        DataModel dataModel = (DataModel) getIntent().getSerializableExtra("data");
        initTopBar(dataModel.getTitle());
        // The placeholder drawable stays shown until Glide has loaded img into the view.
        Glide.with(this).load(dataModel.getImg()).placeholder(R.drawable.placeholder).into((ImageView) findViewById(R.id.img));
        ((TextView) findViewById(R.id.content)).setText(dataModel.getContent());
        showIfPresent(R.id.yanyuan, "主演：", dataModel.getYanYuan());
        showIfPresent(R.id.miaoshu, "简介：", dataModel.getMiaoshu());
    }

    /**
     * Hides the view when text is null or empty, so no bare label is left. Otherwise it prefixes
     * the label, so an actors value "A, B" shows as the label followed by "A, B".
     */
    private void showIfPresent(int id, String label, String text) {
        TextView view = findViewById(id);
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(label + text);
        }
    }
}
