// Stand-in for the ads SDK's show callback (ad services are not rebuilt here).
package e3;

import l4.c3_2;

public interface o_2 {
    void a(c3_2 item);
}
