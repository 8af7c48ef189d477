// Stand-in for Firebase Auth additional user info: not the real SDK.
package e.d.e.o.g0;

import e.d.e.o.c;

public final class c0 implements c {
    /** isNewUser */
    public final boolean i;

    public c0(boolean isNewUser) {
        i = isNewUser;
    }
}
