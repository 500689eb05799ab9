// Small working replacement for the downloader's clean-up task (PRDownloader is not served):
// deletes recorded partial files untouched for the given number of days.
package n2;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class a_2 implements Runnable {
    private final int days;

    public a_2(int days) {
        this.days = days;
    }

    @Override
    public void run() {
        h2.a_2 store = k2.a_2.f.e;
        if (store == null) {
            return;
        }
        long oldest = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days);
        for (String path : store.c()) {
            File part = new File(path);
            if (part.lastModified() < oldest) {
                part.delete();
                store.b(path);
            }
        }
    }
}
