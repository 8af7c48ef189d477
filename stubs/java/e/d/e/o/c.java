// Stand-in for Firebase Auth AdditionalUserInfo: not the real SDK.
package e.d.e.o;

public interface c {
}
