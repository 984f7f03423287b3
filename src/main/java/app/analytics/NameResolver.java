/*
 * Single-method contract mapping a key to a string, given a fallback.
 */
package app.analytics;

public interface NameResolver {
    String lookup(String key, String fallback);
}
