/*
 * Drives the Home, Stars and Settings tabs of an agreed-launch MainActivity. Each test switches
 * tabs through the tab bar, taps rows or buttons, and reads the next started Intent to see which
 * screen and which DataModel or type was sent. It also checks that the personalised-recommendation
 * switch persists from one launch to the next.
 */
package comic.korean.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import comic.korean.five.activty.ArticleDetailActivity;
import comic.korean.five.activty.FeedbackActivity;
import comic.korean.five.activty.MainActivity;
import comic.korean.five.activty.PrivacyActivity;
import comic.korean.five.activty.ShareActivty;
import comic.korean.five.ad.PersonalizedSettings;
import comic.korean.five.data.DataModelDao;
import comic.korean.five.entity.DataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Home, Stars and Settings tabs, as the main activity holds them.
 */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Taps the bar child at this position, then takes the fragment at the same index. The fragment
     * list must therefore follow the bar's order, and requireView throws if that fragment has no
     * view yet.
     */
    private static View tab(MainActivity activity, int position) {
        ((ViewGroup) activity.findViewById(R.id.tab_bar)).getChildAt(position).performClick();
        Device.idle();
        return activity.getSupportFragmentManager().getFragments().get(position).requireView();
    }

    private static void tapItem(View tab, int listId, int position) {
        RecyclerView list = tab.findViewById(listId);
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out, so
        // only visible positions can be tapped.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Device.idle();
    }

    /**
     * Checks the class of the screen started next. A null title skips the DataModel check, for
     * screens that carry no "data" extra.
     */
    private static void assertOpened(Class<?> screen, String title) {
        Intent intent = Device.nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (title != null) {
            assertEquals(title, ((DataModel) intent.getSerializableExtra("data")).getTitle());
        }
    }

    private static void assertShareType(int type) {
        Intent intent = Device.nextStarted();
        assertEquals(ShareActivty.class.getName(), intent.getComponent().getClassName());
        // The -1 default makes a missing "type" extra fail the check.
        assertEquals(type, intent.getIntExtra("type", -1));
    }

    @Test
    public void homeShowsItsDramasAndOpensThem() throws Exception {
        MainActivity activity = Device.launchAgreed();
        View home = tab(activity, 0);
        assertTrue(Device.texts(home).contains("韩剧"));
        // Home must show 4 items in its first list and 20 in its second, and launching it must
        // start nothing.
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.list1)).getAdapter().getItemCount());
        assertEquals(20, ((RecyclerView) home.findViewById(R.id.list2)).getAdapter().getItemCount());
        assertNull(Device.nextStarted());

        tapItem(home, R.id.list1, 0);
        // Row 0 of list1 opens entry 1 of the full list. Row 2 of list2 opens entry 32, so list2
        // starts 30 entries into the same list.
        assertOpened(ArticleDetailActivity.class, DataModelDao.queryAllHanju().get(1).getTitle());
        tapItem(home, R.id.list2, 2);
        assertOpened(ArticleDetailActivity.class, DataModelDao.queryAllHanju().get(32).getTitle());
        home.findViewById(R.id.more).performClick();
        Device.idle();
        // The More button opens the category screen with type 0.
        assertShareType(0);
        home.findViewById(R.id.banner).performClick();
        // Tapping the banner must open a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void starsOpenNothingAtStartThenTheTappedStarOrCategory() throws Exception {
        MainActivity activity = Device.launchAgreed();
        View stars = tab(activity, 1);
        assertTrue(Device.texts(stars).contains("明星八卦"));
        // The Stars tab's first list must hold 9 items.
        assertEquals(9, ((RecyclerView) stars.findViewById(R.id.list1)).getAdapter().getItemCount());
        assertNull(Device.nextStarted());

        stars.findViewById(R.id.more).performClick();
        Device.idle();
        assertShareType(1);
        stars.findViewById(R.id.shouye).performClick();
        Device.idle();
        // The header (shouye) opens star 0 and row 0 of list1 opens star 1, a shift of one. Row 1
        // of list2 opens queryModels() entry 1, with no shift.
        assertOpened(ArticleDetailActivity.class, DataModelDao.queryStars().get(0).getTitle());
        tapItem(stars, R.id.list1, 0);
        assertOpened(ArticleDetailActivity.class, DataModelDao.queryStars().get(1).getTitle());
        tapItem(stars, R.id.list2, 1);
        assertOpened(ArticleDetailActivity.class, DataModelDao.queryModels().get(1).getTitle());
    }

    /**
     * Reads the resource id the switch's drawable was created from, through Robolectric's drawable
     * shadow.
     */
    private static int icon(View settings) {
        return shadowOf(((ImageView) settings.findViewById(R.id.qib_user_notice)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void settingsSwitchFlipsItsIconTellsItAndKeepsIt() throws Exception {
        View settings = tab(Device.launchAgreed(), 3);
        // The switch starts open. One tap must close it, show a toast and clear
        // PersonalizedSettings.
        assertEquals(R.mipmap.icon_set_notice_open, icon(settings));
        settings.findViewById(R.id.qib_user_notice).performClick();
        Device.idle();
        assertEquals(R.mipmap.icon_set_notice_close, icon(settings));
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(PersonalizedSettings.isEnabled());

        // A second launch must read the closed state back. Each tab(again, 3) call taps the tab
        // again and fetches the view afresh.
        MainActivity again = Device.launchAgreed();
        assertEquals(R.mipmap.icon_set_notice_close, icon(tab(again, 3)));
        tab(again, 3).findViewById(R.id.qib_user_notice).performClick();
        Device.idle();
        assertEquals(R.mipmap.icon_set_notice_open, icon(tab(again, 3)));
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsRowsOpenFeedbackTheAgreementAndThePolicy() throws Exception {
        View settings = tab(Device.launchAgreed(), 3);
        // Each row pairs a view id with the expected "type" extra. -1 means FeedbackActivity,
        // which sends no type. The policy row sends 1, the agreement, and layoutPrivacy sends 0,
        // the policy.
        int[][] rows = {{R.id.feedback, -1}, {R.id.policy, 1}, {R.id.layoutPrivacy, 0}};
        for (int[] row : rows) {
            settings.findViewById(row[0]).performClick();
            Device.idle();
            Intent intent = Device.nextStarted();
            assertEquals(row[1] < 0 ? FeedbackActivity.class.getName() : PrivacyActivity.class.getName(),
                    intent.getComponent().getClassName());
            assertEquals(row[1], intent.getIntExtra("type", -1));
        }
    }
}
