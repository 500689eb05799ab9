// Stand-in for the ads SDK's remote ad loader: answers every load at once through the callback
// (ad services are not rebuilt here).
package l4;

import android.os.RemoteException;

public class o50 {
    public void u3(vp request, y50 callback) throws RemoteException {
        callback.a();
    }
}
