/*
 * Empty base class extended by the four ad request types; it declares no members.
 */
package app.ads;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class AdRequestBase {


}
