// Stand-in for the ads SDK's request configuration builder (ad services are not rebuilt here).
package l4;

import java.util.ArrayList;
import java.util.List;

public class up {
    /** Test device ids. */
    public final List<String> d = new ArrayList<>();
}
