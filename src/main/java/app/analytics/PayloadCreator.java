/*
 * Reads and writes an f7_2 as numbered fields in a Parcel. createFromParcel loops over headers up
 * to the end position from k8.b_2.r, routing each by field id into locals, then builds the f7_2.
 * write emits the same ids between q0_2.Q0 and q0_2.S0. Absent fields stay 0 or null.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import app.analytics.f7_2;
import app.analytics.q0_2;

public final class PayloadCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new f7_2[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = k8.b_2.r(parcel);
        String name = null;
        Long longValue = null;
        Float floatValue = null;
        String stringValue = null;
        String origin = null;
        Double doubleValue = null;
        long timestamp = 0;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the field id. A repeated id
            // overwrites the earlier value, and unknown ids are skipped through k8.b_2.q instead
            // of failing the loop.
            switch ((char) header) {
                case 1:
                    version = k8.b_2.n(parcel, header);
                    break;
                case 2:
                    name = k8.b_2.e(parcel, header);
                    break;
                case 3:
                    timestamp = k8.b_2.o(parcel, header);
                    break;
                case 4:
                    int longSize = k8.b_2.p(parcel, header);
                    // A zero size means the Long was written as null; otherwise the size is
                    // checked against 8 before reading.
                    if (longSize == 0) {
                        longValue = null;
                        break;
                    } else {
                        k8.b_2.s(parcel, longSize, 8);
                        longValue = Long.valueOf(parcel.readLong());
                        break;
                    }
                case 5:
                    int floatSize = k8.b_2.p(parcel, header);
                    // Float and Double fields follow the same zero-means-null rule, checked
                    // against 4 and 8 bytes.
                    if (floatSize == 0) {
                        floatValue = null;
                        break;
                    } else {
                        k8.b_2.s(parcel, floatSize, 4);
                        floatValue = Float.valueOf(parcel.readFloat());
                        break;
                    }
                case 6:
                    stringValue = k8.b_2.e(parcel, header);
                    break;
                case 7:
                    origin = k8.b_2.e(parcel, header);
                    break;
                case '\b':
                    int doubleSize = k8.b_2.p(parcel, header);
                    if (doubleSize == 0) {
                        doubleValue = null;
                        break;
                    } else {
                        k8.b_2.s(parcel, doubleSize, 8);
                        doubleValue = Double.valueOf(parcel.readDouble());
                        break;
                    }
                default:
                    k8.b_2.q(parcel, header);
                    break;
            }
        }
        k8.b_2.j(parcel, end);
        return new f7_2(version, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
    }

    public static void write(f7_2 payload, Parcel parcel) {
        // The start returned by Q0 is passed to S0 after the last field, so every field must be
        // written in between.
        int start = q0_2.Q0(parcel, 20293);
        q0_2.C0(parcel, 1, payload.z);
        q0_2.G0(parcel, 2, payload.A);
        q0_2.E0(parcel, 3, payload.B);
        Long longValue = payload.C;
        if (longValue != null) {
            // (char)524292 is 4, so the reader handles this header in case 4 and reads the long
            // that follows; likewise (char)524296 is 8 for the Double.
            parcel.writeInt(524292);
            parcel.writeLong(longValue.longValue());
        }
        q0_2.G0(parcel, 6, payload.D);
        q0_2.G0(parcel, 7, payload.E);
        Double doubleValue = payload.F;
        if (doubleValue != null) {
            parcel.writeInt(524296);
            parcel.writeDouble(doubleValue.doubleValue());
        }
        q0_2.S0(parcel, start);
    }
}
