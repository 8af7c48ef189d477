// Stand-in for Google Play services LifecycleCallback: not the real SDK.
package com.google.android.gms.common.api.internal;

import android.app.Activity;

import e.d.b.b.d.m.l.h_2;
import e.d.b.b.d.m.l.i_2;

import java.util.Map;
import java.util.WeakHashMap;

public class LifecycleCallback {
    private static final Map<Activity, i_2> FRAGMENTS = new WeakHashMap<>();

    /** The lifecycle fragment of the wrapped activity (one per activity). */
    public static synchronized i_2 c(h_2 wrapper) {
        i_2 fragment = FRAGMENTS.get(wrapper.a);
        if (fragment == null) {
            fragment = new i_2();
            FRAGMENTS.put(wrapper.a, fragment);
        }
        return fragment;
    }

    protected LifecycleCallback(i_2 fragment, String name) {
        fragment.a(name, this);
    }
}
