package comic.korean.five.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import comic.korean.five.R;

public class SettingFragment_ViewBinding implements Unbinder {
    public SettingFragment_ViewBinding(SettingFragment target, View source) {
        target.topBar = Utils.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        View view;
        // qib_user_notice is both a bound field and a click target, so one lookup serves both.
        view = Utils.b(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        target.qib_user_notice = Utils.a(view, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        // Debouncing listeners keep a quick double tap from flipping the toggle twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View v) {
                target.viewClick(v);
            }
        });
        // feedback, policy and layoutPrivacy are only click targets; no field keeps them. All four
        // route to viewClick, which switches on the id.
        view = Utils.b(source, R.id.feedback, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.b(source, R.id.policy, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.b(source, R.id.layoutPrivacy, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View v) {
                target.viewClick(v);
            }
        });
    }
}
