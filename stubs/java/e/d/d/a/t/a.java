// Stand-in for shrunk Tink types, handing on to Tink (tink-android 1.13.0 on the class path); not the real library.
package e.d.d.a.t;

import com.google.crypto.tink.aead.AeadConfig;
import java.security.GeneralSecurityException;

public final class a {
    public static void a() throws GeneralSecurityException {
        AeadConfig.register();
    }
}
