/*
 * Passes the named implementation class to RemoteCreator and turns a binder into an
 * AdOverlayCreator: a null binder gives null, a same-process instance is returned directly, and
 * any other binder is wrapped in AdOverlayCreatorProxy.
 */
package app.util;

import android.os.IBinder;
import android.os.IInterface;

import app.remote.RemoteCreator;

public final class AdOverlayCreatorProvider extends RemoteCreator {
    public AdOverlayCreatorProvider() {
        super("com.google.android.gms.ads.AdOverlayCreatorImpl");
    }

    @Override
    public final Object getRemoteInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
        return localInterface instanceof AdOverlayCreator ? (AdOverlayCreator) localInterface : new AdOverlayCreatorProxy(binder);
    }
}
