/*
 * Walks through a first start instead of asserting anything. It prints the consent dialog's texts,
 * agrees, prints the home tab's texts, then draws the whole window into a PNG. The fixed
 * qualifiers (360x640 dp at xhdpi) give the screen the same size on every run.
 */
package comic.korean.five;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start, as the README runs it: launches MainActivity as a first-time user, prints what
 * the consent dialog and then the home tab show, and saves target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Device.freshInstall();
        Activity activity = Device.launch();
        // The latest dialog after launch is taken to be the consent dialog, and tapping
        // R.id.positive agrees to it.
        Dialog consent = ShadowDialog.getLatestDialog();
        System.out.println("== Consent dialog");
        Device.texts(consent).forEach(System.out::println);
        consent.findViewById(R.id.positive).performClick();
        Device.idle();
        System.out.println("== Home tab");
        Device.texts(activity).forEach(System.out::println);
        View screen = activity.getWindow().getDecorView();
        // The bitmap is sized from the decor view, so the capture covers the whole window, not
        // only the content.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screen saved to " + png.getPath());
    }
}
