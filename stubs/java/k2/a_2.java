// Small working replacement for the downloader's settings (PRDownloader is not served).
package k2;

public final class a_2 {
    /** The settings every download uses. */
    public static final a_2 f = new a_2();
    /** Read timeout, ms. */
    public int a = 20000;
    /** Connect timeout, ms. */
    public int b = 20000;
    /** User agent, or null for the platform's. */
    public String c;
    /** HTTP client; k2.b_2.a() sets one when none is given. */
    public j2.a_2 d;
    /** Store of unfinished downloads, or null. */
    public h2.a_2 e;
}
