/*
 * Orders e24 values by their Comparable p field in natural order. All instances are equal to one
 * another, and each describes itself as a natural ordering on the result of zw2.j.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class NaturalResultOrdering extends xa1 implements Serializable {

    @Override
    public final int compare(Object o1, Object o2) {
        e24 c1 = (e24) o1;
        NaturalResultOrdering e = d34.a;
        Comparable p1 = c1.p;
        e24 c2 = (e24) o2;
        NaturalResultOrdering e2 = d34.a;
        // Non-e24 arguments throw ClassCastException, and a null p on the first value throws
        // NullPointerException.
        return p1.compareTo(c2.p);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return obj instanceof NaturalResultOrdering;
    }

    @Override
    public final int hashCode() {
        // The hash depends only on two constants, which fits equals treating every instance as
        // equal.
        return Objects.hash(zw2.j, fb5.r);
    }

    public final String toString() {
        String function = zw2.j.toString();
        StringBuilder sb = new StringBuilder(function.length() + 31);
        sb.append("Ordering.natural().onResultOf(");
        sb.append(function);
        sb.append(")");

        return sb.toString();
    }

    public NaturalResultOrdering() {
        super(0);
    }
}
