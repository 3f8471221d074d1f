/*
 * Copies three booleans from either a vx or an ay4 config into final fields, mapping a, b, c or q,
 * r, s in that order.
 */
package unnamed;

public final class FeatureFlags {

    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;

    public FeatureFlags(vx config) {
        this.flagA = config.a;
        this.flagB = config.b;
        this.flagC = config.c;
    }

    public FeatureFlags(ay4 config) {
        this.flagA = config.q;
        this.flagB = config.r;
        this.flagC = config.s;
    }
}
