/*
 * Implements w9.a_2.a_3 and keeps the ToggleHost given at construction in a final field.
 */
package app.accessibility;

public final class ToggleListener implements w9.a_2.a_3 {
    public final ToggleHost host;

    public ToggleListener(final ToggleHost host) {
        this.host = host;
    }
}
