/*
 * Rebuilds a VersionedParcelable from a parcel laid out as ParcelWriter describes. The object
 * header's low 16 bits must equal OBJECT_HEADER, and fields are then read until the object's size
 * is used up. Only field 1 is read, as the version code; every other field is skipped by its size,
 * so unknown fields are tolerated.
 */
package app.client.api;

import android.os.Parcel;
import android.os.Parcelable;
import app.client.ParcelWriter;

public final class ParcelCreator implements Parcelable.Creator<VersionedParcelable> {
    public static final int OBJECT_HEADER = 20293;

    @Override
    public VersionedParcelable createFromParcel(Parcel parcel) {
        int header = parcel.readInt();
        if ((header & 0xffff) != OBJECT_HEADER) {
            throw new IllegalArgumentException("Expected object header, got " + Integer.toHexString(header));
        }
        int size = ParcelWriter.readSize(parcel, header);
        // end marks where the object stops; any bytes after it belong to the caller, so the loop
        // never reads past it.
        int end = parcel.dataPosition() + size;
        // A negative size, or one reaching past the parcel's data, is rejected before any field is
        // read.
        if (size < 0 || end > parcel.dataSize()) {
            throw new IllegalArgumentException("Bad object size " + size);
        }
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int field = parcel.readInt();
            int fieldSize = ParcelWriter.readSize(parcel, field);
            int next = parcel.dataPosition() + fieldSize;
            // Field 1 holds the version code as an int; if it is absent, the result keeps version
            // 0.
            if ((field & 0xffff) == 1) {
                versionCode = parcel.readInt();
            }
            // Jumps by the declared size whatever was read, so a field of any type or length is
            // skipped.
            parcel.setDataPosition(next);
        }
        // A last field whose size runs past end leaves the position beyond it, and that case is
        // reported here.
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread: expected end " + end + ", at " + parcel.dataPosition());
        }
        return new VersionedParcelable(versionCode);
    }

    @Override
    public VersionedParcelable[] newArray(int size) {
        return new VersionedParcelable[size];
    }
}
