// Small working replacement for the downloader's progress (PRDownloader is not served).
package f2;

public class e_2 {
    /** Bytes written so far. */
    public final long g;
    /** Total bytes, or -1 when the server does not say. */
    public final long h;

    public e_2(long g, long h) {
        this.g = g;
        this.h = h;
    }
}
