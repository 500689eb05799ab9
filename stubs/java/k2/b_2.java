// Small working replacement for the downloader's queue set-up (PRDownloader is not served).
package k2;

public final class b_2 {
    /** Readies downloads: gives the settings an HTTP client when they have none. */
    public static synchronized void a() {
        if (a_2.f.d == null) {
            a_2.f.d = new j2.a_2();
        }
    }
}
