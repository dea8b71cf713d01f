// Stand-in for RxHttp's file cookie jar, which no registry serves: keeps cookies in one file per
// host in the given folder, a line per cookie written with Cookie.toString().
package l.f.e;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class a implements CookieJar {
    private final File dir;

    public a(File dir) {
        this.dir = dir;
    }

    /**
     * Replaces stored cookies of the same name, domain and path, drops expired ones and rewrites
     * the host's file.
     */
    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        long now = System.currentTimeMillis();
        List<Cookie> kept = new ArrayList<>();
        for (Cookie old : read(url)) {
            if (old.expiresAt() > now && !replaced(old, cookies)) {
                kept.add(old);
            }
        }
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() > now) {
                kept.add(cookie);
            }
        }
        write(url, kept);
    }

    /**
     * Gives back the stored, unexpired cookies of the host that match the URL.
     */
    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        long now = System.currentTimeMillis();
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : read(url)) {
            if (cookie.expiresAt() > now && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    private static boolean replaced(Cookie old, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            if (cookie.name().equals(old.name())
                    && cookie.domain().equals(old.domain())
                    && cookie.path().equals(old.path())) {
                return true;
            }
        }
        return false;
    }

    private File fileFor(HttpUrl url) {
        return new File(dir, url.host().replaceAll("[^A-Za-z0-9.\\-]", "_"));
    }

    private List<Cookie> read(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        File file = fileFor(url);
        if (!file.isFile()) {
            return cookies;
        }
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                Cookie cookie = Cookie.parse(url, line);
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
        } catch (IOException e) {
            // An unreadable file counts as no cookies.
        }
        return cookies;
    }

    private void write(HttpUrl url, List<Cookie> cookies) {
        File file = fileFor(url);
        if (cookies.isEmpty()) {
            file.delete();
            return;
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            for (Cookie cookie : cookies) {
                writer.write(cookie.toString());
                writer.write('\n');
            }
        } catch (IOException e) {
            // Cookies that cannot be written are kept for nothing.
        }
    }
}
