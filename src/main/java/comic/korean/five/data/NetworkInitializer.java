/*
 * Builds one OkHttpClient whose cookie jar gets the RxHttpCookie folder in the app's external
 * cache directory, with connect, read and write timeouts of 10 seconds each. It passes the client
 * to p.m, then hands an RxHttpCache folder in the same directory to l.e_2.h.
 */
package comic.korean.five.data;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import l.f.i.p;

import okhttp3.OkHttpClient;

public class NetworkInitializer {
    public static void init(Application app) {
        //设置Cookie持久化
        File cookieDir = new File(app.getExternalCacheDir(), "RxHttpCookie");

        OkHttpClient defaultOkHttpClient = new OkHttpClient.Builder()
                .cookieJar(new l.f.e.a(cookieDir))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        p.m(defaultOkHttpClient);

        p.p(true, true);

        // 设置缓存
        l.e_2.h(new File(app.getExternalCacheDir(), "RxHttpCache"),
                100000L,
                l.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);
        l.e_2.j("time");
    }
}
