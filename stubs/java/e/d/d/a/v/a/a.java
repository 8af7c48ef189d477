// Stand-in for shrunk Tink types, handing on to Tink (tink-android 1.13.0 on the class path); not the real library.
package e.d.d.a.v.a;

import android.content.Context;
import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import e.d.d.a.h_2;
import java.io.IOException;
import java.security.GeneralSecurityException;

/** Android keyset manager: a keyset kept in SharedPreferences, encrypted with a keystore master key. */
public final class a {
    public final m b;

    a(AndroidKeysetManager manager) {
        b = new m(manager);
    }

    public static final class m {
        private final AndroidKeysetManager manager;

        m(AndroidKeysetManager manager) {
            this.manager = manager;
        }

        public h_2 b() throws GeneralSecurityException {
            return new h_2(manager.getKeysetHandle());
        }
    }

    public static final class b {
        public KeyTemplate e_4;
        public String c_3;
        private Context context;
        private String keysetName;
        private String prefFileName;

        public b d(Context context, String keysetName, String prefFileName) {
            this.context = context;
            this.keysetName = keysetName;
            this.prefFileName = prefFileName;
            return this;
        }

        public a a() throws GeneralSecurityException, IOException {
            AndroidKeysetManager.Builder builder = new AndroidKeysetManager.Builder()
                    .withSharedPref(context, keysetName, prefFileName)
                    .withKeyTemplate(e_4);
            if (c_3 != null) {
                builder.withMasterKeyUri(c_3);
            }
            return new a(builder.build());
        }
    }
}
