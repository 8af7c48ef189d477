// Stand-in for Google Play services ApiException: not the real SDK.
package e.d.b.b.d.m;

import com.google.android.gms.common.api.Status;

public class b extends Exception {
    public final Status status;

    public b(Status status) {
        super(String.valueOf(status.code));
        this.status = status;
    }
}
