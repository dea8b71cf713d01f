package comic.korean.five.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import comic.korean.five.R;

public class ShareFragment_ViewBinding implements Unbinder {
    /**
     * Only img and list2 are bound; the layout must contain both ids.
     */
    public ShareFragment_ViewBinding(ShareFragment target, View source) {
        target.img = Utils.c(source, R.id.img, "field 'img'", ImageView.class);
        target.list2 = Utils.c(source, R.id.list2, "field 'list2'", RecyclerView.class);
    }
}
