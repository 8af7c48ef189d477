/*
 * Starts up the application process: inside one try block, onCreate initializes the mobile ads
 * stack, the Facebook Audience Network and the OneSignal push builder, then publishes two
 * preference stores for the rest of the app. The plain preferences go to SharedPrefsHolder. The
 * encrypted store goes to AppPrefsHolder; it needs an AES master key in the Android keystore and
 * two Tink keysets kept in the "YahuDb" file. The Tink registrations must come before those
 * keysets become primitives. Any throwable that escapes is rethrown unchanged through sneakyThrow,
 * so a failed step stops onCreate without wrapping the error.
 */
package com.torlarex.yahu;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.security.keystore.KeyGenParameterSpec;

import app.news.AppPrefsHolder;
import app.news.NotificationOpenHandler;
import app.news.SharedPrefsHolder;

import com.facebook.ads.AudienceNetworkAds;
import com.google.crypto.tink.Aead;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.daead.AesSivKeyManager;
import com.google.crypto.tink.daead.DeterministicAeadWrapper;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;

import e.d.b.b.d.k_2;
import e.d.b.b.e.b;
import e.d.b.b.g.a.gm2;
import e.d.b.b.g.a.jn2;
import e.d.b.b.g.a.k0;
import e.d.b.b.g.a.ln2;
import e.d.b.b.g.a.mn2;
import e.d.b.b.g.a.pa;
import e.d.b.b.g.a.sk2;
import e.d.b.b.g.a.wa;
import e.d.b.b.g.a.x;
import e.f.h2;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.ProviderException;
import java.util.Arrays;
import java.util.Objects;

import javax.crypto.KeyGenerator;

public final class App extends Application {
    @Override
    public void onCreate() {
        try {
            super.onCreate();

            //Initialize Ads
            jn2 mobileAds = jn2.c();
            // Flag d is checked and set under the lock on mobileAds.b, so a second call skips the
            // whole block. The block is also skipped if e_4 is already true.
            synchronized (mobileAds.b) {
                if (!mobileAds.d && !mobileAds.e_4) {
                    mobileAds.d = true;
                    try {
                        // pa.b is created lazily and only when it is still null, so later calls
                        // reuse the same instance.
                        if (pa.b == null) {
                            pa.b = new pa();
                        }
                        pa.b.a(this, null);
                        mobileAds.b(this);
                        mobileAds.c.S4(new wa());
                        mobileAds.c.initialize();
                        gm2 adsManager = mobileAds.c;
                        ln2 initListener = new ln2(mobileAds, this);
                        adsManager.J6(null, new b<>(initListener));
                        k0.a(this);
                        x<Boolean> initFlag = k0.R2;
                        // The fallback branch runs only when the flag read through sk2 is false
                        // and the string from mobileAds.a() does not end in "0". In that case it
                        // logs the message and assigns an mn2 to mobileAds.h.
                        if (!sk2.j.f.a(initFlag).booleanValue() && !mobileAds.a().endsWith("0")) {
                            k_2.G2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                            mobileAds.h = new mn2(mobileAds);
                        }
                    } catch (RemoteException error) {
                        // A RemoteException from any of the calls above is only logged. The rest
                        // of onCreate still runs.
                        k_2.v2("MobileAdsSettingManager initialization failed", error);
                    }
                }
            }
            //Facebook Ads
            AudienceNetworkAds.initialize(this);

            // OneSignal
            h2.g_2 initBuilder = new h2.g_2(this, null);
            initBuilder.b = new NotificationOpenHandler(this);
            initBuilder.e_4 = h2.n_2.Notification;
            initBuilder.d = true;

            h2.H = initBuilder;
            Context initContext = initBuilder.a;
            initBuilder.a = null;

            try {
                // 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled.
                // If the manifest has no meta-data, bundle is null. The getString call then
                // throws, and the catch below prints the trace.
                Bundle bundle = initContext.getPackageManager().getApplicationInfo(initContext.getPackageName(), 128).metaData;

                String googleProjectNumber = bundle.getString("onesignal_google_project_number");
                // Only values longer than four characters lose their first four. For example,
                // "abcd123" becomes "123", while a four-character value is passed unchanged.
                if (googleProjectNumber != null && googleProjectNumber.length() > 4) {
                    googleProjectNumber = googleProjectNumber.substring(4);
                }

                String oneSignalAppId = bundle.getString("onesignal_app_id");
                h2.g_2 builder = h2.H;
                h2.u(initContext, googleProjectNumber, oneSignalAppId, builder.b, builder.c);
            } catch (Throwable error) {
                error.printStackTrace();
            }


            //Shared Preferences
            SharedPreferences pref = getSharedPreferences(getPackageName() + "_preferences", 0);

            // Default shared preferences, used app-wide
            SharedPrefsHolder.pref = pref;

            // Master key in the Android keystore for the encrypted preferences
            h.y.a.b masterKey;
            if (Build.VERSION.SDK_INT >= 23) {
                // Purpose 3 is PURPOSE_ENCRYPT | PURPOSE_DECRYPT. The result is a 256-bit
                // AES/GCM/NoPadding key under a fixed alias.
                KeyGenParameterSpec builder = new KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build();

                Objects.requireNonNull(builder, "KeyGenParameterSpec was null after build() check");
                // The checks in this chain reject a spec whose size, block mode, purposes or
                // padding differ from the values in the messages. Each failure throws
                // IllegalArgumentException.
                if (builder.getKeySize() != 256) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("invalid key size, want 256 bits got ");
                    stringBuilder.append(builder.getKeySize());
                    stringBuilder.append(" bits");
                    String message_InvalidKeySizeString = stringBuilder.toString();
                    throw new IllegalArgumentException(message_InvalidKeySizeString);
                } else if (!Arrays.equals(builder.getBlockModes(), new String[]{"GCM"})) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("invalid block mode, want GCM got ");
                    stringBuilder.append(Arrays.toString(builder.getBlockModes()));
                    String message_InvalidBlockMode = stringBuilder.toString();
                    throw new IllegalArgumentException(message_InvalidBlockMode);
                } else if (builder.getPurposes() != 3) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ");
                    stringBuilder.append(builder.getPurposes());
                    String message_InvalidPurposesMode = stringBuilder.toString();
                    throw new IllegalArgumentException(message_InvalidPurposesMode);
                } else if (!Arrays.equals(builder.getEncryptionPaddings(), new String[]{"NoPadding"})) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("invalid padding mode, want NoPadding got ");
                    stringBuilder.append(Arrays.toString(builder.getEncryptionPaddings()));

                    String message_InvalidPaddingMode = stringBuilder.toString();
                    throw new IllegalArgumentException(message_InvalidPaddingMode);
                } else if (!builder.isUserAuthenticationRequired() || builder.getUserAuthenticationValidityDurationSeconds() >= 1) {
                    String keystoreAlias = builder.getKeystoreAlias();
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    // AndroidKeyStore must be loaded before containsAlias can be queried. It takes
                    // no load parameters, hence the null.
                    keyStore.load((java.security.KeyStore.LoadStoreParameter)null);

                    // The key is generated only when the alias is absent, so later launches reuse
                    // the same key. Otherwise data already encrypted under it could no longer be
                    // read.
                    if (!keyStore.containsAlias(keystoreAlias)) {
                        KeyGenerator kg;
                        try {
                            kg = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                            kg.init(builder);
                            kg.generateKey();
                        } catch (ProviderException exception) {
                            // ProviderException is unchecked, so it is rewrapped as the checked
                            // GeneralSecurityException with the same message and cause.
                            throw new GeneralSecurityException(exception.getMessage(), exception);
                        }
                    }
                    String masterKeyAlias = builder.getKeystoreAlias();
                    masterKey = new h.y.a.b(masterKeyAlias, builder);

                } else {
                    throw new IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
                }
            } else {
                masterKey = new h.y.a.b("_androidx_security_master_key_", null);
            }

            // Preference names use AES-SIV, which is deterministic: the same name always encrypts
            // to the same ciphertext, so an entry can be found again by its name. Values use
            // AES-GCM, which is randomized.
            h.y.a.a.c prefKeyEncryptionScheme = h.y.a.a.c.AES256_SIV;
            h.y.a.a.d prefValueEncryptionScheme = h.y.a.a.d.AES256_GCM;
            String mainKeyAlias = masterKey.a_4;

            // Register the Tink primitives used by the encrypted preferences
            // These registrations come before the keysets below are built and turned into
            // primitives.
            AesSivKeyManager.register(true);
            DeterministicAeadWrapper.register();
            AeadConfig.register();

            Context appContext = this.getApplicationContext();
            AndroidKeysetManager.Builder keyKeysetBuilder = new AndroidKeysetManager.Builder();
            keyKeysetBuilder.withKeyTemplate(prefKeyEncryptionScheme.f);
            keyKeysetBuilder.withSharedPref(appContext, "__androidx_security_crypto_encrypted_prefs_key_keyset__", "YahuDb");
            String keyUri = "android-keystore://" + mainKeyAlias;
            if (!keyUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }
            // The master key URI makes the manager encrypt the stored keyset with the keystore
            // key. If the alias changed, the stored keysets could no longer be decrypted.
            keyKeysetBuilder.withMasterKeyUri(keyUri);

            AndroidKeysetManager keysetManager = keyKeysetBuilder.build();
            KeysetHandle keyKeysetHandle;
            synchronized (keysetManager) {
                // getKeysetHandle returns the keyset read from preferences. On first use, build()
                // generates one from the template and saves it.
                keyKeysetHandle = keysetManager.getKeysetHandle();
            }

            AndroidKeysetManager.Builder valueKeysetBuilder = new AndroidKeysetManager.Builder();
            valueKeysetBuilder.withKeyTemplate(prefValueEncryptionScheme.f);
            valueKeysetBuilder.withSharedPref(appContext, "__androidx_security_crypto_encrypted_prefs_value_keyset__", "YahuDb");
            String valueUri = "android-keystore://" + mainKeyAlias;
            if (!valueUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }
            valueKeysetBuilder.withMasterKeyUri(valueUri);
            keysetManager = valueKeysetBuilder.build();
            KeysetHandle valueKeysetHandle;
            synchronized (keysetManager) {
                valueKeysetHandle = keysetManager.getKeysetHandle();
            }

            // The deterministic keyset yields the name cipher and the GCM keyset yields the value
            // cipher. Both are handed, together with the raw "YahuDb" preferences, to the object
            // stored in AppPrefsHolder.
            DeterministicAead deterministicAead = keyKeysetHandle.getPrimitive(DeterministicAead.class);
            Aead aead = valueKeysetHandle.getPrimitive(Aead.class);
            h.y.a.a sharedPreferences = new h.y.a.a("YahuDb", mainKeyAlias, appContext.getSharedPreferences("YahuDb", 0), aead, deterministicAead);

            AppPrefsHolder.encryptedPref = sharedPreferences;


            //Checking if the app opened for the first time
            SharedPreferences prefs = SharedPrefsHolder.pref;
            // A missing key reads as true, so only the very first launch sees true. That launch
            // writes false, and apply() saves it asynchronously.
            boolean isFirstRun = prefs.getBoolean("IsFirstRun", true);
            if (isFirstRun) {
                prefs.edit().putBoolean("IsFirstRun", false).apply();
            }
        } catch (Throwable error) {
            // Checked exceptions such as GeneralSecurityException or KeyStoreException leave
            // onCreate as they are, without a wrapper.
            throw sneakyThrow(error);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown. The method
        // never returns; its RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
