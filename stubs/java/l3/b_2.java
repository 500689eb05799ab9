// Stand-in for the ads SDK's interstitial load callback (ad services are not rebuilt here).
package l3;

import e3.l_2;

public interface b_2 {
    void b(Object ad);

    void a(l_2 error);
}
