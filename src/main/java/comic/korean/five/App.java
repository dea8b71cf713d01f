/*
 * Keeps the application context in a static field for code that has none, then starts LitePal and
 * NetworkInitializer once when the process starts.
 */
package comic.korean.five;

import android.app.Application;
import android.content.Context;

import comic.korean.five.data.NetworkInitializer;

import org.litepal.LitePal;

public class App extends Application {

    private static Context context;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        LitePal.initialize(this);
        NetworkInitializer.init(this);
    }
}
