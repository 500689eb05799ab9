// Small working replacement for the downloader's listener (PRDownloader is not served).
package f2;

/** Listens for a download's start. */
public interface d_2 {
    void a();
}
