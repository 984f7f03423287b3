/*
 * Generic listener whose single method takes a j7.a_2 event; neither type parameter is used.
 */
package app.ads;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface MediationListener<MediationAdT, MediationAdCallbackT> {
 void onEvent(j7.a_2 event);
}
