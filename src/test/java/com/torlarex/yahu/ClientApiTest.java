/*
 * Tests the parcel format two ways, plus the connection forwarder. A VersionedParcelable written
 * and read back must keep its version code. A hand-built object with an extra field must still
 * yield field 1, and trailing ints show the reader stops exactly at the object's end. The
 * forwarder test checks that each callback reaches the listener unchanged.
 */
package com.torlarex.yahu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;

import app.client.ParcelWriter;
import app.client.api.ConnectionCallbacksForwarder;
import app.client.api.ParcelCreator;
import app.client.api.VersionedParcelable;
import app.client.connection.listeners.ConnectionListener;
import stubs.device.DeviceRunner;

@RunWith(DeviceRunner.class)
public class ClientApiTest {
    @Test
    public void versionedParcelableRoundTripsAndSkipsUnknownFields() {
        Parcel parcel = Parcel.obtain();
        new VersionedParcelable(7).writeToParcel(parcel, 0);
        // A sentinel after the object; reading 99 next proves that createFromParcel consumed
        // exactly the object.
        parcel.writeInt(99);
        parcel.setDataPosition(0);
        assertEquals(7, VersionedParcelable.CREATOR.createFromParcel(parcel).versionCode);
        assertEquals(99, parcel.readInt());

        parcel = Parcel.obtain();
        // Starts an object in the long header form; start is the position just after its 8 header
        // bytes.
        int start = ParcelWriter.beginObject(parcel, ParcelCreator.OBJECT_HEADER);
        // An unknown field 9 comes first, with header (8 << 16) | 9 and an 8-byte long, so the
        // reader must skip it by size.
        ParcelWriter.writeFieldHeader(parcel, 9, 8);
        parcel.writeLong(-1L);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(3);
        // Patches in the object size: field 9 takes 4 + 8 = 12 bytes and field 1 takes 4 + 4 = 8,
        // so 20 is written.
        ParcelWriter.finishObject(parcel, start);
        parcel.writeInt(42);
        parcel.setDataPosition(0);
        assertEquals(3, VersionedParcelable.CREATOR.createFromParcel(parcel).versionCode);
        assertEquals(42, parcel.readInt());
    }

    @Test
    public void forwarderPassesCallbacksToListener() {
        // An array lets the anonymous listener record values, since captured locals must be
        // effectively final.
        Object[] got = new Object[2];
        ConnectionCallbacksForwarder forwarder = new ConnectionCallbacksForwarder(new ConnectionListener() {
            @Override
            public void onConnected(Bundle bundle) {
                got[0] = bundle;
            }

            @Override
            public void onConnectionSuspended(int cause) {
                got[1] = cause;
            }
        });
        Bundle bundle = new Bundle();
        forwarder.onConnected(bundle);
        forwarder.onConnectionSuspended(2);
        // assertSame shows the forwarder passes along the very same Bundle instance.
        assertSame(bundle, got[0]);
        assertEquals(2, got[1]);
    }
}
