// Small working replacement for the downloader's listener (PRDownloader is not served).
package f2;

/** Listens for a download's pause. */
public interface b_2 {
    void onPause();
}
