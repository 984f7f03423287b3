/*
 * Interstitial ad request type extending AdRequestBase. Its constructor takes a context, ad unit
 * id, two bundles, a test flag, location, gender, a child-directed tag and two strings, and the
 * class declares no fields to hold them.
 */
package app.ads;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class InterstitialAdRequest extends AdRequestBase {

    public InterstitialAdRequest(
        Context context,
        String adUnitId,
        Bundle configurationValues,
        Bundle networkExtras,
        boolean isTesting,
        Location location,
        int gender,
        int _tagForChildDirectedTreatment,
        String adString,
        String versionString) {

    }
}
