// Stand-in for RxHttp's set-up class, which no registry serves: keeps the app's default OkHttp
// client and the two debug switches.
package l.f.i;

import okhttp3.OkHttpClient;

public class p {
    private static OkHttpClient client;
    private static boolean debug;
    private static boolean debugExtra;

    /**
     * Keeps the client used for the app's requests.
     */
    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /**
     * Keeps the two debug switches.
     */
    public static void p(boolean debug, boolean debugExtra) {
        p.debug = debug;
        p.debugExtra = debugExtra;
    }
}
