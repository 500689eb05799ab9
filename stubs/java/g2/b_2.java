// Small working replacement for the downloader's executors (PRDownloader is not served).
package g2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class b_2 {
    /** Runs downloads and clean-up off the main thread. */
    public final ExecutorService b = Executors.newCachedThreadPool();
}
