// Small working replacement for the downloader's request (PRDownloader is not served): d() fetches
// the URL on the background executor with the settings in k2.a_2.f, writes dirPath/fileName, and
// reports start, progress, completion and errors on the main thread.
package m2;

import android.os.Handler;
import android.os.Looper;

import com.onesignal.p1_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * d() returns no download id to pause or cancel by, where PRDownloader's start returns an int id.
 */
public class a_2 {
    public f2.c_2 k;
    public f2.d_2 m;
    /**
     * n is never called: nothing here pauses, where PRDownloader can pause a download and resume
     * it later.
     */
    public f2.b_2 n;
    private final d_2 request;

    public a_2(d_2 request) {
        this.request = request;
    }

    /** Starts the download; listener hears of its completion or its error. */
    public void d(f2.a_2 listener) {
        k2.b_2.a();
        k2.a_2 config = k2.a_2.f;
        Handler main = new Handler(Looper.getMainLooper());
        g2.a_2.a().a.b.execute(() -> {
            File part = new File(request.dirPath, request.fileName + ".part");
            if (config.e != null) {
                config.e.a(part.getPath());
            }
            try {
                HttpURLConnection connection = config.d.a(request.url, config);
                if (connection.getResponseCode() >= 400) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + request.url);
                }
                if (m != null) {
                    main.post(m::a);
                }
                long total = connection.getContentLengthLong();
                long done = 0;
                // FileOutputStream truncates the .part file, so every run restarts at byte 0
                // instead of resuming.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (k != null) {
                            f2.e_2 progress = new f2.e_2(done, total);
                            main.post(() -> k.a(progress));
                        }
                    }
                }
                if (!part.renameTo(new File(request.dirPath, request.fileName))) {
                    throw new IOException("Cannot write " + request.fileName);
                }
                main.post(listener::a);
            } catch (IOException e) {
                part.delete();
                main.post(() -> listener.b(new p1_2(e)));
            } finally {
                if (config.e != null) {
                    config.e.b(part.getPath());
                }
            }
        });
    }
}
