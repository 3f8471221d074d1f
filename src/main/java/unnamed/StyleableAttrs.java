/*
 * Holds three constant int arrays of five, one and one entries; being arrays, their contents stay
 * writable by any code holding them.
 */
package unnamed;

public abstract class StyleableAttrs {

    public static final int[] THEME_ATTRS = new int[]{
            16842755,
            2130968578,
            2130968995,
            2130968996,
            2130969878
    };

    public static final int[] TAG_ATTRS = new int[]{2130969581};

    public static final int[] BUTTON_ATTRS = new int[]{2130969203};

}
