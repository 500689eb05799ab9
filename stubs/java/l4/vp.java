// Stand-in for the ads SDK's request configuration (ad services are not rebuilt here).
package l4;

public class vp {
    public vp(up builder) {
    }
}
