/*
 * Value object that unpacks one int into a name, an originator and a signed gain counted in
 * tenths.
 */
package unnamed;

public final class GainField {
    public final int name;
    public final int originator;
    public final float gain;

    public GainField(float gain, int name, int originator) {
        this.name = name;
        this.originator = originator;
        this.gain = gain;
    }

    public static GainField decode(int encoded) {
        // Bits 13 and up give the name, bits 10 to 12 the originator, bit 9 the sign and bits 0 to
        // 8 the size; a zero name decodes to null. Example: (1<<13)|(2<<10)|0x200|25 gives name 1,
        // originator 2 and gain -2.5.
        int i = encoded >> 13;
        if (i == 0) {
            return null;
        }
        return new GainField(((encoded & 0x1ff) * (((encoded & 0x200) != 0 ? -1 : 1))) / 10.0f, i, (encoded >> 10) & 7);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof GainField) {
            GainField o = (GainField) obj;
            return this.name == o.name && this.originator == o.originator && Float.compare(this.gain, o.gain) == 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields that equals compares, so equal objects hash alike.
        return Float.hashCode(this.gain) + ((((this.name * 31) + this.originator) * 31));
    }

    @Override
    public final String toString() {
        return "GainField{name="
                + this.name
                + ", originator="
                + this.originator
                + ", gain="
                + this.gain
                + "}";
    }
}
