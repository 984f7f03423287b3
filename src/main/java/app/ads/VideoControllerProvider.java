/*
 * Interface with one method, getVideoController, which returns a z1_2.
 */
package app.ads;

import q7.z1_2;

public interface VideoControllerProvider {

    z1_2 getVideoController();
}
