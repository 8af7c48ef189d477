// Stand-in for androidx security-crypto (shrunk names), handing the crypto on to Tink (tink-android 1.13.0 on the class path); not the real library.
package h.y.a;

import android.security.keystore.KeyGenParameterSpec;

/** Master key: the alias of an AES key in the AndroidKeyStore. */
public final class b {
    public final String a_4;

    public b(String alias, KeyGenParameterSpec spec) {
        a_4 = alias;
    }
}
