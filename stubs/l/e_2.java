// Stand-in for RxHttp's cache set-up, which no registry serves: keeps the response cache's
// folder, size and mode, and the parameter names left out of cache keys.
package l;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class e_2 {
    private static File cacheDir;
    private static long cacheMaxSize;
    private static l.f.b.b cacheMode;
    private static List<String> excludedParams = Collections.emptyList();

    /**
     * Keeps the cache folder, its maximum size in bytes and the cache mode.
     */
    public static void h(File dir, long maxSize, l.f.b.b mode) {
        cacheDir = dir;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    /**
     * Keeps the names of the parameters left out of cache keys.
     */
    public static void j(String... names) {
        excludedParams = Collections.unmodifiableList(Arrays.asList(names.clone()));
    }
}
