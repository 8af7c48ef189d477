package app.client;

import android.os.Parcel;

/**
 * Header int: (size << 16) | id when size < 0xffff, else 0xffff0000 | id followed by an int size.
 * An object always uses the long form, its size patched in by finishObject.
 */
public final class ParcelWriter {
    public static final int LONG_SIZE = 0xffff0000;

    private ParcelWriter() {
    }

    public static int beginObject(Parcel parcel, int header) {
        parcel.writeInt(LONG_SIZE | (header & 0xffff));
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void writeFieldHeader(Parcel parcel, int fieldId, int size) {
        if (size >= 0xffff) {
            parcel.writeInt(LONG_SIZE | (fieldId & 0xffff));
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | (fieldId & 0xffff));
        }
    }

    public static void finishObject(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static int readSize(Parcel parcel, int header) {
        return (header & LONG_SIZE) == LONG_SIZE ? parcel.readInt() : header >>> 16;
    }
}
