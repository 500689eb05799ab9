// Stand-in for the ads SDK's ad size (ad services are not rebuilt here).
package e3;

public class g_2 {
    /**
     * Width and height are dropped here, where the SDK's ad size keeps and reports them.
     */
    public g_2(int width, int height) {
    }
}
