/*
 * Parcelable that carries one version code, written as a single int field inside the object
 * framing that ParcelWriter opens and closes.
 */
package app.client.api;

import android.os.Parcel;
import android.os.Parcelable;
import app.client.ParcelWriter;
import app.client.api.parcel.AbstractParcelable;

@Deprecated
public final class VersionedParcelable extends AbstractParcelable {
    public static final Parcelable.Creator<VersionedParcelable> CREATOR = new ParcelCreator();
    public final int versionCode;

    public VersionedParcelable(int i) {
        this.versionCode = i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Object header, then field 1 as a 4-byte int
        int t0 = ParcelWriter.beginObject(parcel, ParcelCreator.OBJECT_HEADER);
        int i2 = this.versionCode;
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(i2);
        // Closes the object with the token that beginObject returned, so every field must be
        // written before this call.
        ParcelWriter.finishObject(parcel, t0);
    }
}
