// Stand-in for shrunk Tink types, handing on to Tink (tink-android 1.13.0 on the class path); not the real library.
package e.d.d.a;

import com.google.crypto.tink.daead.AesSivKeyManager;
import com.google.crypto.tink.daead.DeterministicAeadConfig;
import java.security.GeneralSecurityException;

/** Registry. */
public final class r {
    public static void f(e.d.d.a.u.a keyManager, boolean newKeyAllowed) throws GeneralSecurityException {
        AesSivKeyManager.register(newKeyAllowed);
    }

    public static void g(e.d.d.a.u.c wrapper) throws GeneralSecurityException {
        DeterministicAeadConfig.register();
    }
}
