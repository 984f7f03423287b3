/*
 * Value type that wraps an encoding name. Equality and hashing depend only on that name, so
 * instances built from equal strings are interchangeable as map keys. The name must be non-null,
 * because equals and hashCode both dereference it.
 */
package app.core;

public final class Encoding {

    public final String name;

    public Encoding(final String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Encoding{" +
                "name=\"" + name + '\"' +
                '}';
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof Encoding)) return false;
        final Encoding t = (Encoding) o;
        return name.equals(t.name);
    }

    @Override
    public int hashCode() {
        int h = name.hashCode();
        // Equal names give equal name hashes, and XOR with the same constant keeps them equal,
        // which keeps hashCode consistent with equals.
        h ^= 1000003;
        return h;
    }
}
