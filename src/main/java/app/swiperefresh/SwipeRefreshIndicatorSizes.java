/*
 * Immutable value holder for five indicator dimensions stored as raw dp floats. Equality compares
 * each field with DpValue.same, hashing combines the fields' float bits, and toString formats each
 * field with DpValue.format.
 */
package app.swiperefresh;

import app.unit.DpValue;

public final class SwipeRefreshIndicatorSizes {
    public final float size;
    public final float arcRadius;
    public final float strokeWidth;
    public final float arrowWidth;
    public final float arrowHeight;

    /**
     * Checks fields in declaration order and returns false at the first pair that DpValue.same
     * rejects; a non-instance, including null, is never equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SwipeRefreshIndicatorSizes)) {
            return false;
        } else {
            SwipeRefreshIndicatorSizes sizes = (SwipeRefreshIndicatorSizes)other;
            if (!DpValue.same(this.size, sizes.size)) {
                return false;
            } else if (!DpValue.same(this.arcRadius, sizes.arcRadius)) {
                return false;
            } else if (!DpValue.same(this.strokeWidth, sizes.strokeWidth)) {
                return false;
            } else if (!DpValue.same(this.arrowWidth, sizes.arrowWidth)) {
                return false;
            } else {
                return DpValue.same(this.arrowHeight, sizes.arrowHeight);
            }
        }
    }

    /**
     * Folds the fields' float bits with multiplier 31 in declaration order, as ((((size * 31 +
     * arcRadius) * 31 + strokeWidth) * 31 + arrowWidth) * 31 + arrowHeight); int overflow simply
     * wraps.
     */
    public int hashCode() {
        int result = Float.floatToIntBits(this.size);
        result = result * 31 + Float.floatToIntBits(this.arcRadius);
        result = result * 31 + Float.floatToIntBits(this.strokeWidth);
        result = result * 31 + Float.floatToIntBits(this.arrowWidth);
        return result * 31 + Float.floatToIntBits(this.arrowHeight);
    }

    /**
     * Produces text such as SwipeRefreshIndicatorSizes(size=…, arcRadius=…, strokeWidth=…,
     * arrowWidth=…, arrowHeight=…), where each value's text comes from DpValue.format.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("SwipeRefreshIndicatorSizes(size=");
        builder.append((Object)DpValue.format(this.size));
        builder.append(", arcRadius=");
        builder.append((Object)DpValue.format(this.arcRadius));
        builder.append(", strokeWidth=");
        builder.append((Object)DpValue.format(this.strokeWidth));
        builder.append(", arrowWidth=");
        builder.append((Object)DpValue.format(this.arrowWidth));
        builder.append(", arrowHeight=");
        builder.append((Object)DpValue.format(this.arrowHeight));
        builder.append(')');
        return builder.toString();
    }

    /**
     * RefreshIndicatorContent reads arcRadius and strokeWidth to size the spinner, as (arcRadius +
     * strokeWidth) * 2.
     */
    public SwipeRefreshIndicatorSizes(float size, float arcRadius, float strokeWidth, float arrowWidth, float arrowHeight) {
        this.size = size;
        this.arcRadius = arcRadius;
        this.strokeWidth = strokeWidth;
        this.arrowWidth = arrowWidth;
        this.arrowHeight = arrowHeight;
    }

}
