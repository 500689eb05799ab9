// Small working replacement for the downloader's listener (PRDownloader is not served).
package f2;

/** Listens for a download's end. */
public interface a_2 {
    void a();

    void b(com.onesignal.p1_2 error);
}
