// Stand-in for shrunk Tink types, handing on to Tink (tink-android 1.13.0 on the class path); not the real library.
package e.d.d.a;

/** AEAD: encrypt / decrypt with associated data. */
public interface a extends com.google.crypto.tink.Aead {
}
