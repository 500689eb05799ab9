// Stand-in for the ads SDK's rewarded ad load callback (ad services are not rebuilt here).
package r3;

import e3.l_2;

public interface b_2 {
    void b(Object ad);

    void a(l_2 error);
}
