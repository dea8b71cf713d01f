// Stand-in for the picture preview library, which no registry serves: shows one picture from a
// list of URLs full screen in a Dialog, loaded by Glide, closed by a tap.
package f.a.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class a {
    private Context context;
    private int index;
    private List<String> urls = new ArrayList<>();
    private boolean switchI;
    private boolean switchJ;

    /**
     * Gives a new builder.
     */
    public static a l() {
        return new a();
    }

    public a F(Context context) {
        this.context = context;
        return this;
    }

    public a G(List<String> urls) {
        this.urls = urls == null ? new ArrayList<>() : new ArrayList<>(urls);
        return this;
    }

    public a H(int index) {
        this.index = index;
        return this;
    }

    /**
     * A switch whose meaning the app does not show; it is only kept.
     */
    public a I(boolean value) {
        this.switchI = value;
        return this;
    }

    /**
     * A switch whose meaning the app does not show; it is only kept.
     */
    public a J(boolean value) {
        this.switchJ = value;
        return this;
    }

    /**
     * Shows the picture at the index full screen. Does nothing without a context or when the
     * index is outside the list.
     */
    public void K() {
        if (context == null || index < 0 || index >= urls.size()) {
            return;
        }
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView);
        Glide.with(context).load(urls.get(index)).into(imageView);
        dialog.show();
    }
}
