/*
 * Immutable two-value holder whose equality compares both parts through Equality.equal and whose
 * hash XORs the parts' hashes.
 */
package app.collect;

import androidx.activity.f_2;

public final class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(final F first, final S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(final Object o) {
        boolean b = false;
        // A Pair with any type arguments is accepted, because only the parts are compared.
        if (!(o instanceof Pair)) {
            return false;
        }
        final Pair pair = (Pair)o;
        if (Equality.equal(pair.first, this.first) && Equality.equal(pair.second, this.second)) {
            b = true;
        }
        return b;
    }

    @Override
    public final int hashCode() {
        final F first = this.first;
        int hashCode = 0;
        // A null part hashes as 0. Because of the XOR, a pair whose two parts share a hash, such
        // as (x, x), hashes to 0.
        final int hashCode2 = (first == null) ? 0 : first.hashCode();
        final S second = this.second;
        if (second != null) {
            hashCode = second.hashCode();
        }
        return hashCode2 ^ hashCode;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = f_2.b("Pair{");
        sb.append(this.first);
        sb.append(" ");
        sb.append(this.second);
        sb.append("}");
        return sb.toString();
    }
}
