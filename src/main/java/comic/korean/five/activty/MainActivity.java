/*
 * Launch screen. It first asks PrivacyDialog for consent if this is the first launch. Once the
 * user agrees, or straight away on later launches, it adds four tab fragments and wires the bottom
 * bar. Each tap shows one fragment, hides the rest, recolours the labels and posts a MessageEvent
 * with the tab index.
 */
package comic.korean.five.activty;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import comic.korean.five.R;
import comic.korean.five.base.BaseActivity;
import comic.korean.five.entity.MessageEvent;
import comic.korean.five.fragment.HomeFrament;
import comic.korean.five.fragment.Main3Fragment;
import comic.korean.five.fragment.ReviewFrament;
import comic.korean.five.fragment.SettingFragment;
import comic.korean.five.view.PrivacyDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * The launcher: the privacy consent at first launch, then four tabs in a bottom bar.
 */
public class MainActivity extends BaseActivity {

    /**
     * The array index is the tab's position. The order must match the tab bar's children, since
     * selectTab uses i for both.
     */
    private final Fragment[] fragments = {new HomeFrament(), new ReviewFrament(), new Main3Fragment(), new SettingFragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Returns whether the dialog was shown. If it was, the tabs wait for onAgree, and refusing
        // closes the launcher without ever building them.
        boolean shown = PrivacyDialog.showIfFirstLaunch(this, new PrivacyDialog.PrivacyListener() {
            @Override
            public void onAgree() {
                initTabs();
            }

            @Override
            public void onRefuse() {
                finish();
            }
        });
        // Consent was already given, so the tabs are built at once.
        if (!shown) {
            initTabs();
        }
    }

    /**
     * Adds all fragments in one transaction. commitNow makes them exist before the click listeners
     * and the first selectTab touch them.
     */
    private void initTabs() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.content, fragment);
        }
        transaction.commitNow();
        ViewGroup tabBar = findViewById(R.id.tab_bar);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            final int position = i;
            // position is a fresh final copy for each pass, so every listener keeps its own index
            // rather than the loop's last one.
            tabBar.getChildAt(i).setOnClickListener(v -> selectTab(position));
        }
        // All four are laid out once before the others are hidden, so the video tab's pager has
        // its pages when it prepares the first video.
        tabBar.post(() -> selectTab(0));
    }

    /**
     * Shows the fragment at position and hides the others. The active label turns blue and the
     * rest grey. Example: position 1 shows ReviewFrament and colours child 1 blue. This assumes
     * the bar has at least as many TextView children as fragments.
     */
    private void selectTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ViewGroup tabBar = findViewById(R.id.tab_bar);
        for (int i = 0; i < fragments.length; i++) {
            if (i == position) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            ((TextView) tabBar.getChildAt(i)).setTextColor(i == position ? Color.parseColor("#1E88E5") : Color.parseColor("#757575"));
        }
        transaction.commitNow();
        // Posted after commitNow, so a subscriber that runs on the posting thread already sees the
        // new hidden states.
        EventBus.getDefault().post(new MessageEvent(position));
    }
}
