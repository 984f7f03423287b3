/*
 * Holds one f3_2 delegate; a null delegate raises NullPointerException with "null reference".
 */
package app.analytics;

import java.util.Objects;

import app.analytics.f3_2;

public final class ResultHolder {
    public final f3_2 delegate;

    public ResultHolder(f3_2 delegate) {
        Objects.requireNonNull(delegate, "null reference");
        this.delegate = delegate;
    }
}
