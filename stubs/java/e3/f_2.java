// Stand-in for the ads SDK's ad request and its builder (ad services are not rebuilt here).
package e3;

public class f_2 {
    /**
     * The builder is dropped here, where the SDK's ad request keeps the builder's settings.
     */
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
