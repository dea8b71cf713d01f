/*
 * Preloads videos for the vertical feed. preload queues a PreloadTask on a two-thread pool. The
 * task copies the url's bytes into cache/video-cache under an MD5-derived name, and getPlayUrl
 * later returns that file instead of the url. While the pager scrolls, pausePreload stops every
 * copy but the current one, and resumePreload restarts those one or two pages ahead. All changes
 * to the shared tasks map happen under the manager's lock. The copying threads read the task flags
 * without the lock.
 */
package comic.korean.five.toktik;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Copies feed videos into the cache folder ahead of playing them, one task per url. A copy is
 * written to a temp file and renamed when complete, so a cached file is always whole.
 */
public class PreloadManager {

    /**
     * A single instance per process, created lazily under the class lock.
     */
    private static PreloadManager instance;

    private final Context context;
    private final File cacheDir;
    /**
     * At most two copies run at the same time. Further tasks wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Created on the first http(s) url, so bundled and local clips never build a client.
     */
    private OkHttpClient httpClient;

    // Tasks by url: running, queued, or paused by pausePreload.
    private final Map<String, PreloadTask> tasks = new LinkedHashMap<>();

    private PreloadManager(Context context) {
        this.context = context;
        this.cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    /**
     * Stores the application context so the singleton does not keep an activity alive. It falls
     * back to the given context when getApplicationContext returns null.
     */
    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new PreloadManager(app != null ? app : context);
        }
        return instance;
    }

    /**
     * Starts copying the video in the background, unless it is cached already or on its way.
     */
    public void preload(String url, int position) {
        if (url == null || url.isEmpty()) return;
        // This check is made outside the lock. A target file appears only through the final
        // rename, so if it exists, it is complete.
        if (cacheFile(url).exists()) return;
        synchronized (this) {
            // Allows one task per url. A url that is queued, running or paused is skipped, so a
            // paused url restarts only through resumePreload.
            if (tasks.containsKey(url)) return;
            start(new PreloadTask(url, position));
        }
    }

    /**
     * Stops and forgets the copy of this url.
     */
    public synchronized void cancel(String url) {
        // The flag stops a running copy at its next chunk. A task still queued returns as soon as
        // it runs.
        PreloadTask task = tasks.remove(url);
        if (task != null) {
            task.cancelled = true;
        }
    }

    /**
     * Stops the copies of all other positions while the pager moves; they stay listed.
     */
    public synchronized void pausePreload(int position, boolean isReverse) {
        // Example: tasks at positions 3, 4 and 5 with position 4. Tasks 3 and 5 stop and stay
        // listed, and task 4 keeps copying.
        for (PreloadTask task : tasks.values()) {
            if (task.position != position) {
                task.paused = true;
                task.cancelled = true;
            }
        }
    }

    /**
     * Starts again the paused copies of the two pages ahead in the scroll direction.
     */
    public synchronized void resumePreload(int position, boolean isReverse) {
        // distance counts pages in the scroll direction. Going forward from 4, tasks at 5 and 6
        // restart, while tasks at 7 and 3 stay paused. In reverse from 4, tasks at 3 and 2
        // restart.
        List<PreloadTask> ahead = new ArrayList<>();
        for (PreloadTask task : tasks.values()) {
            if (!task.paused) continue;
            int distance = isReverse ? position - task.position : task.position - position;
            if (distance >= 1 && distance <= 2) {
                ahead.add(task);
            }
        }
        // A fresh task, so a stopped one still finishing its last chunk cannot go on.
        for (PreloadTask task : ahead) {
            start(new PreloadTask(task.url, task.position));
        }
    }

    /**
     * The cached file's path once its copy is complete, else the url itself.
     */
    public String getPlayUrl(String url) {
        // A null or empty url is returned unchanged.
        if (url == null || url.isEmpty()) return url;
        File file = cacheFile(url);
        // A partial copy lives in a .tmp file under another name, so this is true only for a
        // finished copy.
        return file.exists() ? file.getAbsolutePath() : url;
    }

    /**
     * Stops and forgets all copies.
     */
    public synchronized void removeAllPreloadTask() {
        // Removing through the iterator empties the map while each task is flagged. Running copies
        // stop at their next chunk, and their later finished call finds no entry.
        Iterator<PreloadTask> it = tasks.values().iterator();
        while (it.hasNext()) {
            it.next().cancelled = true;
            it.remove();
        }
    }

    // Called holding the lock.
    private void start(PreloadTask task) {
        // put replaces any earlier task for the same url. The replaced task can then no longer
        // remove this one, because finished compares identity.
        tasks.put(task.url, task);
        executor.execute(task);
    }

    /**
     * Removes the entry only if the map still holds this same task object. Example: resumePreload
     * puts task B for a url. The stopped task A for that url then ends and calls finished(A). get
     * returns B, which is not A, so B stays listed.
     */
    private synchronized void finished(PreloadTask task) {
        if (tasks.get(task.url) == task) {
            tasks.remove(task.url);
        }
    }

    /**
     * The same url always maps to the same file name, so the cache outlives the manager.
     */
    private File cacheFile(String url) {
        return new File(cacheDir, md5(url));
    }

    private InputStream open(String url) throws IOException {
        // http and https go through OkHttp. Every other scheme goes through the ContentResolver.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            synchronized (this) {
                if (httpClient == null) {
                    httpClient = new OkHttpClient();
                }
            }
            // This is a blocking call, made on a pool thread. A failing status closes the response
            // and throws, and run catches that as a failed copy.
            Response response = httpClient.newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                response.close();
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // The try-with-resources in run closes this stream, which also closes the response
            // body.
            return response.body().byteStream();
        }
        // android.resource, content and file uris
        InputStream in = context.getContentResolver().openInputStream(Uri.parse(url));
        // The resolver can return null. This is treated as a failure like any IOException.
        if (in == null) {
            throw new IOException("Cannot open " + url);
        }
        return in;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte is written as two lowercase hex digits. & 0xff turns -1 into 255,
                // which prints as "ff", giving 32 characters for the 16-byte digest.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            // Falls back to the decimal hashCode, which may carry a minus sign, so the name scheme
            // differs from the hex one.
            return String.valueOf(text.hashCode());
        }
    }

    /**
     * One copy of one url. The flags are written by the manager under its lock and read here on
     * the pool thread.
     */
    private class PreloadTask implements Runnable {
        final String url;
        final int position;
        /**
         * volatile makes a cancel from another thread visible to the copy loop without the lock.
         */
        volatile boolean cancelled;
        // Stopped by pausePreload; kept listed so resumePreload can start it again.
        volatile boolean paused;

        PreloadTask(String url, int position) {
            this.url = url;
            this.position = position;
        }

        @Override
        public void run() {
            // A task cancelled while it waited in the queue never opens its source.
            if (cancelled) return;
            File target = cacheFile(url);
            // Another task already completed this file, so the entry is simply dropped.
            if (target.exists()) {
                finished(this);
                return;
            }
            File temp = null;
            boolean done = false;
            try {
                cacheDir.mkdirs();
                // Each run gets its own uniquely named temp file. A stopped copy and a fresh copy
                // of the same url therefore never write into one file.
                temp = File.createTempFile(target.getName(), ".tmp", cacheDir);
                try (InputStream in = open(url); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    // cancelled is checked before each read of up to 8192 bytes. A stopped copy
                    // writes at most the one chunk it had already read.
                    while (!cancelled && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                // Renamed only if not stopped. A failed rename leaves done false, so the temp file
                // is deleted.
                done = !cancelled && temp.renameTo(target);
            } catch (IOException e) {
                // Forgotten below, so a later preload tries again.
            } finally {
                // No .tmp file is left behind after a failure, a stop or a failed rename.
                if (!done && temp != null) {
                    temp.delete();
                }
            }
            // A paused task stays listed unless its copy is complete.
            if (done || !paused) {
                // Dropping the entry lets a later preload of this url start over.
                finished(this);
            }
        }
    }
}
