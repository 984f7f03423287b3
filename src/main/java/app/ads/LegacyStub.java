/*
 * Deprecated final class with no members beyond the implicit constructor.
 */
package app.ads;

@Deprecated
public final class LegacyStub {
}
