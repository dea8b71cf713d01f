package comic.korean.five.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import comic.korean.five.R;

public class ReviewFrament_ViewBinding implements Unbinder {
    public ReviewFrament_ViewBinding(ReviewFrament target, View source) {
        target.topBar = Utils.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.list1 = Utils.c(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.list2 = Utils.c(source, R.id.list2, "field 'list2'", RecyclerView.class);
        target.more = Utils.c(source, R.id.more, "field 'more'", TextView.class);
        target.shouye = Utils.c(source, R.id.shouye, "field 'shouye'", ImageView.class);
    }
}
