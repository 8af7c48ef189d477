// Stand-in for Google Play services Status: not the real SDK.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    /** Success. */
    public static final Status j = new Status(0);
    /** Internal error. */
    public static final Status l = new Status(8);
    public final int code;

    public Status(int code) {
        this.code = code;
    }

    /** isSuccess */
    public boolean S() {
        return code <= 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parcels only the status code; the real Status also carries a message and a resolution
        // intent.
        out.writeInt(code);
    }

    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
