/*
 * Robolectric test helpers. freshInstall resets the database file and silences leak reports, and
 * agreed clears the singletons and records consent before launch builds the activity. idle runs
 * the main looper's posted work, nextStarted pops recorded Intents, and texts gathers visible
 * strings from a view tree in layout order.
 */
package comic.korean.five;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dalvik.system.CloseGuard;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import comic.korean.five.activty.MainActivity;
import comic.korean.five.toktik.PreloadManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helpers: the app's folder as a device has it, and the texts a screen shows.
 */
public class Device {

    /**
     * DataModelDao opens /data/data/comic.korean.five/databases/data.db, so the folder is made as
     * the device would have it and the database starts from a fresh copy of the asset.
     */
    public static void freshInstall() {
        File dir = new File("/data/data/comic.korean.five/databases");
        // Creates the package folder above databases.
        dir.getParentFile().mkdirs();
        // delete does nothing when the file is absent, as on the first test.
        new File(dir, "data.db").delete();
        // LitePal keeps its database open for the app's life, and each test starts the app anew;
        // the earlier tests' leak reports would bury the output.
        CloseGuard.setReporter((message, allocationSite) -> { });
    }

    /**
     * A fresh install whose user has agreed to the consent, for the tests that begin at the tabs.
     * Singletons of an earlier test (EventBus, PreloadManager) are dropped, as a new process would.
     */
    public static MainActivity launchAgreed() throws Exception {
        // Consent must be stored before launch, or MainActivity would show the dialog instead of
        // the tabs.
        agreed();
        return launch();
    }

    public static void agreed() throws Exception {
        freshInstall();
        // Sets the static fields behind EventBus.getDefault and PreloadManager.getInstance to
        // null, so the next call builds a new one. If a library renames its field,
        // getDeclaredField throws and the test fails here.
        for (Class<?> type : new Class<?>[]{EventBus.class, PreloadManager.class}) {
            Field field = type.getDeclaredField(type == EventBus.class ? "defaultInstance" : "instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // commit writes synchronously, before the activity is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("LuckyPrivacy", 0).edit().putBoolean("first", false).commit();
    }

    public static MainActivity launch() {
        // setup drives the activity through create, start, resume and visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted work such as tabBar.post(selectTab(0)), so the first tab is already selected
        // when this returns.
        idle();
        return activity;
    }

    public static void idle() {
        // Runs every task that is due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent nextStarted() {
        // Removes and returns the oldest recorded Intent, or null when there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible is skipped along with its whole subtree, so a hidden actors
        // line is never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // QMUIQQFaceView is not a TextView, so its text is read separately.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof QMUIQQFaceView ? ((QMUIQQFaceView) view).getText() : null;
        // Views with no text add nothing to the list.
        if (text != null && text.length() > 0) {
            texts.add(text.toString());
        }
        // Parents come before their children, depth first, so list indexes follow the layout order
        // that tests rely on.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
