/*
 * Starts the detail, category, privacy and feedback screens and checks what they show and what
 * they start next. Screens with a static start helper are first launched from a throwaway host
 * activity. The Intent that helper sent is then taken from Device.nextStarted() and used to build
 * the real screen, so the extras are exactly those the app sends. The other screens get an Intent
 * written by the test. The loading and tip dialogs are exercised through FeedbackActivity.
 */
package comic.korean.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import comic.korean.five.activty.ArticleDetailActivity;
import comic.korean.five.activty.FeedbackActivity;
import comic.korean.five.activty.PrivacyActivity;
import comic.korean.five.activty.ShareActivty;
import comic.korean.five.data.DataModelDao;
import comic.korean.five.entity.DataModel;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens that the tabs open, started the way the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        Device.freshInstall();
    }

    private static <T extends android.app.Activity> T start(Class<T> screen, Intent intent) {
        // setClass fills in the component, so both a bare Intent and one taken from a host can
        // start this screen. Idling afterwards runs posted work before any assertion.
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        Device.idle();
        return activity;
    }

    /**
     * Gives the static start helpers an Activity to start from; the host itself is never
     * inspected.
     */
    private static android.app.Activity host() {
        return Robolectric.buildActivity(android.app.Activity.class).setup().get();
    }

    @Test
    public void detailShowsTitleContentActorsAndHidesAMissingDescription() {
        DataModel drama = DataModelDao.queryByType("爱情").get(0);
        DataModel star = DataModelDao.queryStars().get(0);
        ArticleDetailActivity.start(host(), drama);
        List<String> texts = Device.texts(start(ArticleDetailActivity.class, Device.nextStarted()));
        assertTrue(texts.contains(drama.getTitle()));
        assertTrue(texts.contains(drama.getContent()));
        // The actor line is shown with the 主演： prefix in front of the stored actors.
        assertTrue(texts.contains("主演：" + drama.getYanYuan()));

        ArticleDetailActivity.start(host(), star);
        ArticleDetailActivity page = start(ArticleDetailActivity.class, Device.nextStarted());
        assertTrue(Device.texts(page).contains(star.getContent()));
        // A star's page must hide the description view entirely (GONE), not just leave it empty.
        assertEquals(View.GONE, page.findViewById(R.id.miaoshu).getVisibility());
    }

    @Test
    public void categoryHandsOnItsTypeAndShowsThatTypesDramas() {
        // Type 2 must show the 爱情 dramas.
        ShareActivty share = start(ShareActivty.class, new Intent().putExtra("type", 2));
        List<DataModel> love = DataModelDao.queryByType("爱情");
        RecyclerView grid = share.findViewById(R.id.list2);
        // The first drama of the type goes to the header image and the rest fill the grid, so the
        // grid holds one fewer item than the query. Grid position 0 therefore opens love.get(1),
        // and the header opens love.get(0).
        assertEquals(love.size() - 1, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Device.idle();
        assertEquals(love.get(1).getTitle(), ((DataModel) Device.nextStarted().getSerializableExtra("data")).getTitle());
        share.findViewById(R.id.img).performClick();
        assertEquals(love.get(0).getTitle(), ((DataModel) Device.nextStarted().getSerializableExtra("data")).getTitle());

        // Home and Stars send 0 and 1, which show the default type 动作.
        grid = start(ShareActivty.class, new Intent().putExtra("type", 1)).findViewById(R.id.list2);
        // Type 1 falls back to 动作, with the same one-item shift between the header and the grid.
        assertEquals(DataModelDao.queryByType("动作").get(1).getTitle(),
                ((DataModel) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).getItem(0)).getTitle());
    }

    @Test
    public void privacyShowsThePolicyOrTheAgreement() {
        // Type 0 opens the privacy policy and type 1 the user agreement. Each page shows its title
        // together with the matching string resource.
        PrivacyActivity.start(host(), 0);
        List<String> policy = Device.texts(start(PrivacyActivity.class, Device.nextStarted()));
        assertTrue(policy.contains("隐私政策"));
        assertTrue(policy.contains(RuntimeEnvironment.getApplication().getString(R.string.privacy_policy)));
        PrivacyActivity.start(host(), 1);
        List<String> agreement = Device.texts(start(PrivacyActivity.class, Device.nextStarted()));
        assertTrue(agreement.contains("用户协议"));
        assertTrue(agreement.contains(RuntimeEnvironment.getApplication().getString(R.string.user_agreement)));
    }

    @Test
    public void feedbackAsksForTextThenThanksAndCloses() {
        FeedbackActivity feedback = start(FeedbackActivity.class, new Intent());
        // Submitting with no text shows a prompt toast and keeps the screen open.
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.content)).setText("播放很流畅");
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Once text is entered, submitting thanks the user and finishes the screen.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void baseActivityLoadingAndTipDialogs() {
        FeedbackActivity screen = start(FeedbackActivity.class, new Intent());
        screen.showLoading("加载中");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(Device.texts(loading).contains("加载中"));
        // dismissLoading must hide the same dialog object that showLoading opened.
        screen.dismissLoading();
        assertFalse(loading.isShowing());

        screen.showTip(screen.findViewById(R.id.submit), "已提交");
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // The clock is advanced in two steps so the tip's dismissal is pinned to exactly 1000 ms:
        // it is still showing at 999 ms and gone after one more.
        ShadowLooper.idleMainLooper(999, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(tip.isShowing());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(tip.isShowing());
    }
}
