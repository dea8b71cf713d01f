/*
 * Gives activities a shared startup order, a top bar helper and two kinds of QMUI tip dialog.
 * onCreate plays the slide-in animation, inflates getLayoutId, binds ButterKnife views and only
 * then calls initView, so subclasses can use bound views there. finish plays the closing
 * animation, and onDestroy cancels and drops any dialog still held.
 */
package comic.korean.five.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.b;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import comic.korean.five.R;

public abstract class BaseActivity extends b {

    protected Activity activity;
    /**
     * Each show call replaces the field with a new dialog, so dismissing and cleanup reach only
     * the latest one.
     */
    private QMUITipDialog loadingDialog, tipDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Sets up the layout's top bar: a back button that closes the screen, and the title.
     */
    protected void initTopBar(String title) {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        // Requires the layout set in onCreate to hold a QMUITopBarLayout with id topbar; the back
        // button ends the screen through the overridden finish, so it gets the closing animation.
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.setTitle(title);
    }

    public void showLoading(String text) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(text);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    /**
     * Leaves the field set after dismissing; onDestroy cancels and clears it later.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showTip(View showView, String text) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(text);
        tipDialog = builder.create();
        tipDialog.show();
        // The success tip closes itself after 1000 ms; the delay runs on showView's message queue.
        showView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTip();
            }
        }, 1000);
    }

    private void dismissTip() {
        // The null check covers a delayed call that arrives after onDestroy cleared the field, and
        // isShowing skips a tip that is already closed.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so back_enter and back_exit take the place of the default
        // closing animation.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }

        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

}
