// Stand-in for the Mobile Ads start-up (shrunk name kept, not the real SDK): the ads manager, whose calls may fail remotely.
package e.d.b.b.g.a;

import android.os.RemoteException;

public final class gm2 {
    public wa a;
    public boolean b;

    public void S4(wa adapters) throws RemoteException { a = adapters; }

    public void initialize() throws RemoteException { b = true; }

    public void J6(String unused, e.d.b.b.e.b<ln2> listener) throws RemoteException {
        if (b) listener.a.a();
    }
}
