// Stand-in for shrunk Tink types, handing on to Tink (tink-android 1.13.0 on the class path); not the real library.
package e.d.d.a;

/** Deterministic AEAD: encryptDeterministically / decryptDeterministically with associated data. */
public interface c extends com.google.crypto.tink.DeterministicAead {
}
