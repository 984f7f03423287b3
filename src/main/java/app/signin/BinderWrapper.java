/*
 * Minimal IInterface that holds a binder and its interface descriptor. asBinder returns the stored
 * binder, so the wrapper can be passed wherever an IInterface is expected.
 */
package app.signin;

import android.os.IBinder;
import android.os.IInterface;

public class BinderWrapper implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BinderWrapper(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
