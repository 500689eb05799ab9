// Small working replacement for the downloader's executor supplier (PRDownloader is not served).
package g2;

public final class a_2 {
    private static final a_2 instance = new a_2();
    public final b_2 a = new b_2();

    public static a_2 a() {
        return instance;
    }
}
