/*
 * Holds two strings, both starting empty; setSecond swaps in a new pair that keeps the first
 * string and records the wall-clock milliseconds in updatedAt.
 */
package app.state;

import app.lang.ValuePair;

public class TimedStringPair {
    public ValuePair<String, String> pair = new ValuePair<>("", "");

    public final String getFirst() {
        return pair.left;
    }

    public final String getSecond() {
        return pair.right;
    }

    /**
     * Written only by setSecond, so assigning pair directly leaves this timestamp unchanged.
     */
    public long updatedAt;

    public final void setSecond(String second) {
        updatedAt = System.currentTimeMillis();
        pair = new ValuePair<>(pair.left, second);
    }

}
