/*
 * Hosts a single ShareFragment. The Intent's "type" is passed into the fragment's arguments so the
 * fragment can choose what to list.
 */
package comic.korean.five.activty;

import android.os.Bundle;

import comic.korean.five.R;
import comic.korean.five.base.BaseActivity;
import comic.korean.five.fragment.ShareFragment;

/**
 * The category screen: a ShareFragment for the "type" that the opening tab sent.
 */
public class ShareActivty extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        initTopBar("更多");
        ShareFragment fragment = new ShareFragment();
        Bundle arguments = new Bundle();
        // Passes on 0 when the opener sent no "type".
        arguments.putInt("type", getIntent().getIntExtra("type", 0));
        fragment.setArguments(arguments);
        // commit is asynchronous, so the fragment attaches after initView returns rather than
        // during it.
        getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
    }
}
