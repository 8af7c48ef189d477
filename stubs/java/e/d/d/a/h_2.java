// Stand-in for shrunk Tink types, handing on to Tink (tink-android 1.13.0 on the class path); not the real library.
package e.d.d.a;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.KeysetHandle;
import java.security.GeneralSecurityException;

/** Keyset handle. */
public final class h_2 {
    private final KeysetHandle handle;

    public h_2(KeysetHandle handle) {
        this.handle = handle;
    }

    public <P> P b(Class<P> type) throws GeneralSecurityException {
        if (type == c.class) {
            DeterministicAead d = handle.getPrimitive(DeterministicAead.class);
            return type.cast(new c() {
                public byte[] encryptDeterministically(byte[] plain, byte[] ad) throws GeneralSecurityException {
                    return d.encryptDeterministically(plain, ad);
                }

                public byte[] decryptDeterministically(byte[] cipher, byte[] ad) throws GeneralSecurityException {
                    return d.decryptDeterministically(cipher, ad);
                }
            });
        }
        if (type == a.class) {
            Aead x = handle.getPrimitive(Aead.class);
            return type.cast(new a() {
                public byte[] encrypt(byte[] plain, byte[] ad) throws GeneralSecurityException {
                    return x.encrypt(plain, ad);
                }

                public byte[] decrypt(byte[] cipher, byte[] ad) throws GeneralSecurityException {
                    return x.decrypt(cipher, ad);
                }
            });
        }
        throw new GeneralSecurityException("no primitive for " + type.getName());
    }
}
