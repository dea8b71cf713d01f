/*
 * Robolectric tests of the launch flow. One test covers the consent dialog on first launch:
 * refusing, agreeing, and a third launch with no dialog. Another covers the clickable links in the
 * dialog's message. A third taps a tab and checks the fragment visibility and the MessageEvent.
 */
package comic.korean.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import comic.korean.five.activty.MainActivity;
import comic.korean.five.activty.PrivacyActivity;
import comic.korean.five.entity.MessageEvent;
import comic.korean.five.fragment.HomeFrament;
import comic.korean.five.fragment.ReviewFrament;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher: the consent at first launch, its links, and the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Filled by onTab with each posted tab index.
     */
    private final List<Integer> posted = new ArrayList<>();

    @Before
    public void setUp() {
        // Every test starts from a fresh database file.
        Device.freshInstall();
    }

    @Test
    public void consentShowsUntilAgreedAndRefusingClosesTheApp() {
        // No consent is stored yet, so the dialog appears and the tabs are not built.
        MainActivity first = Device.launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Index 1 is the dialog's second visible text in layout order.
        assertTrue(Device.texts(consent).get(1).startsWith("请您先阅读并了解《用户协议》"));
        // The tabs wait for onAgree, so no fragment has been added yet.
        assertEquals(0, first.getSupportFragmentManager().getFragments().size());
        consent.findViewById(R.id.negtive).performClick();
        assertTrue(first.isFinishing());

        // Clears the recorded dialogs, so getLatestDialog reflects only the next launch.
        ShadowDialog.reset();
        MainActivity second = Device.launch();
        consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Agreeing builds the tabs. idle then runs the posted selectTab(0).
        consent.findViewById(R.id.positive).performClick();
        Device.idle();
        assertFalse(second.isFinishing());
        assertTrue(second.getSupportFragmentManager().getFragments().get(0) instanceof HomeFrament);
        // The text comes from the home tab's visible views.
        assertTrue(Device.texts(second).contains("韩剧"));

        ShadowDialog.reset();
        // The agreement from the second launch persists, so this launch shows no dialog at all.
        Device.launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void consentLinksOpenTheAgreementAndThePolicy() {
        Device.launch();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        Spanned text = (Spanned) message.getText();
        // 9 to 13 and 16 to 20 are character offsets into the message. They must change if its
        // wording does.
        assertEquals("用户协议", text.subSequence(9, 13).toString());
        // Calls the span's onClick directly, as a tap on the link would.
        text.getSpans(9, 13, ClickableSpan.class)[0].onClick(message);
        // 1 is the agreement's type for PrivacyActivity.
        assertEquals(1, Device.nextStarted().getIntExtra("type", -1));
        assertEquals("隐私政策", text.subSequence(16, 20).toString());
        text.getSpans(16, 20, ClickableSpan.class)[0].onClick(message);
        // nextStarted pops Intents in order, so this one is the policy link's.
        assertEquals(PrivacyActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
    }

    @Subscribe
    public void onTab(MessageEvent event) {
        posted.add(event.position);
    }

    @Test
    public void tabTapShowsItsFragmentAndPostsThePosition() throws Exception {
        // launchAgreed resets EventBus, so no subscriber from an earlier test receives events.
        MainActivity activity = Device.launchAgreed();
        // getFragments follows the order the fragments were added in, which is the order of the
        // fragments array.
        Fragment home = activity.getSupportFragmentManager().getFragments().get(0);
        Fragment stars = activity.getSupportFragmentManager().getFragments().get(1);
        assertTrue(home instanceof HomeFrament);
        assertFalse(home.isHidden());
        assertTrue(stars.isHidden());

        // Registering after launch keeps the startup event for tab 0 out of posted.
        EventBus.getDefault().register(this);
        ((android.view.ViewGroup) activity.findViewById(R.id.tab_bar)).getChildAt(1).performClick();
        // Runs any main-looper work left after the click.
        Device.idle();
        assertTrue(stars instanceof ReviewFrament);
        assertFalse(stars.isHidden());
        assertTrue(home.isHidden());
        // Exactly one event, carrying the tapped index 1.
        assertEquals(List.of(1), posted);
        // Unregistering keeps this test object from receiving any later events.
        EventBus.getDefault().unregister(this);
    }
}
