// Stand-in for the ads SDK's rewarded load callback bridge: hands a stand-in ad to the app's
// callback (ad services are not rebuilt here).
package l4;

public class y50 {
    private final r3.b_2 callback;

    public y50(r3.b_2 callback, x50 loader) {
        this.callback = callback;
    }

    /** The remote loader's answer: an ad was loaded. */
    public void a() {
        callback.b(new r3.a_2());
    }
}
