/*
 * Shared instances implementing y1_2 and jk1, plus an xh0 holder built from 1. zza_3 casts an ia_2
 * value to int before boxing it, and d calls b on an i60 argument. unsupported always ends in a
 * NullPointerException, because throw null raises one.
 */
package app.analytics;

import app.analytics.a2_2;
import app.analytics.y1_2;
import app.analytics.z1_2;

import app.util.i60;
import app.util.jk1;
import app.util.xh0;

import w8.ia_2;

public final class PlatformConfig implements y1_2, jk1 {

    public static final PlatformConfig INSTANCE = new PlatformConfig();

    public static final xh0 holder = new xh0(1);

    public static final PlatformConfig instanceB = new PlatformConfig();

    @Override
    public Object zza_3() {
        z1_2 flags = a2_2.c;
        return Integer.valueOf((int) ia_2.A.zza().H());
    }

    public void unsupported() {
        throw null;
    }

    @Override
    public void d(Object obj) {
        ((i60) obj).b();
    }
}
