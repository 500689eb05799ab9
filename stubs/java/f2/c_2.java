// Small working replacement for the downloader's listener (PRDownloader is not served).
package f2;

/** Listens for a download's progress. */
public interface c_2 {
    void a(e_2 progress);
}
