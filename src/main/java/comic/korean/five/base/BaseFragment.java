/*
 * Base for QMUI fragments. onCreateView inflates getLayoutId, binds ButterKnife views to this
 * fragment, then calls initBeforeView and initView in that order. onViewCreated calls lazyLoad
 * once per fragment instance; both hooks are empty unless a subclass overrides them.
 */
package comic.korean.five.base;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends QMUIFragment {

    /**
     * Stays false after the first onViewCreated, so a view rebuilt later on the same instance does
     * not call lazyLoad again.
     */
    private boolean isFirstLoad = true;//第一次打开fragment，要加载
    private QMUITipDialog loadingDialog, tipDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected View onCreateView() {
        // Inflated with a null parent, so the root is not attached to a container here.
        View view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        initBeforeView();
        initView();
        return view;
    }

    protected void initBeforeView() {

    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (isFirstLoad) {
            lazyLoad();
            isFirstLoad = false;
        }
    }

    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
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
