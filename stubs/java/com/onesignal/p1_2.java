// Small working replacement for the downloader's error (PRDownloader is not served).
package com.onesignal;

public class p1_2 extends Exception {
    public p1_2(Throwable cause) {
        super(cause);
    }
}
