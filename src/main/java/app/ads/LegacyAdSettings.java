/*
 * Deprecated interface that adds nothing to AdSettings, so implementers supply only its getters.
 */
package app.ads;

@Deprecated
public interface LegacyAdSettings extends AdSettings {


}
