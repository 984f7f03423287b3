// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): part of its initialisation, which
// MainApp runs as written. It would make mediation adapters; there are none here.
package app.util;

public final class AdapterCreator {
}
