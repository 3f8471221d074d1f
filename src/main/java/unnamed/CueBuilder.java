/*
 * Turns the mutable cue fields into a CueAttributes. Position, anchor and line get defaults when
 * left unset, and size is capped using position and anchor.
 */
package unnamed;

import android.text.Layout;

public final class CueBuilder {
    /**
     * -Float.MAX_VALUE here and in position means unset, and buildCue then picks a default from
     * textAlignment or lineType.
     */
    public float line = -3.4028235E38f;
    public int lineAnchor = 0;
    public int lineType = 1;
    public float position = -3.4028235E38f;
    public int positionAnchor = Integer.MIN_VALUE;
    public float size = 1.0f;
    public int sizeType = Integer.MIN_VALUE;
    public CharSequence text;
    public int textAlignment = 2;
    public long startTime = 0;
    public long endTime = 0;

    public final CueAttributes buildCue() {
        Layout.Alignment alignment;
        float f = this.position;
        float f2 = -3.4028235E38f;
        // An unset position defaults from textAlignment: 4 gives 0, 5 gives 1, and anything else
        // gives 0.5.
        if (f == -3.4028235E38f) {
            int i = this.textAlignment;
            if (i == 4) {
                f = 0.0f;
            } else if (i != 5) {
                f = 0.5f;
            } else {
                f = 1.0f;
            }
        }
        int i2 = this.positionAnchor;
        // An unset anchor also follows textAlignment: 1 or 4 give 0, 3 or 5 give 2, and anything
        // else gives 1.
        if (i2 == Integer.MIN_VALUE) {
            int i3 = this.textAlignment;
            if (i3 != 1) {
                if (i3 != 3) {
                    if (i3 == 4) {
                        i2 = 0;
                    } else if (i3 != 5) {
                        i2 = 1;
                    } else {
                        i2 = 2;
                    }
                } else {
                    i2 = 2;
                }
            } else {
                i2 = 0;
            }
        }
        CueAttributes cue = new CueAttributes();
        int i4 = this.textAlignment;
        if (i4 != 1) {
            if (i4 != 2) {
                if (i4 != 3) {
                    if (i4 == 4) {
                        alignment = Layout.Alignment.ALIGN_NORMAL;
                    } else if (i4 != 5) {
                        StringBuilder sb = new StringBuilder(String.valueOf(i4).length() + 23);
                        LogHelper.appendAndWarn(sb, "Unknown textAlignment: ", i4, "WebvttCueParser");
                        // An unknown textAlignment is logged and leaves the cue's alignment null
                        // instead of failing.
                        alignment = null;
                    } else {
                        alignment = Layout.Alignment.ALIGN_OPPOSITE;
                    }
                } else {
                    alignment = Layout.Alignment.ALIGN_OPPOSITE;
                }
            } else {
                alignment = Layout.Alignment.ALIGN_CENTER;
            }
        } else {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }
        cue.textAlignment = alignment;
        float f3 = this.line;
        int i5 = this.lineType;
        // With lineType 0, a set line outside 0 to 1 becomes 1.0, and so does an unset line. Any
        // other set line is copied as is. An unset line with another lineType stays
        // -Float.MAX_VALUE.
        if (f3 != -3.4028235E38f && i5 == 0 && (f3 < 0.0f || f3 > 1.0f)) {
            f2 = 1.0f;
        } else if (f3 != -3.4028235E38f) {
            f2 = f3;
        } else if (i5 == 0) {
            f2 = 1.0f;
        }
        cue.line = f2;
        cue.lineType = i5;
        cue.lineAnchor = this.lineAnchor;
        cue.position = f;
        cue.positionAnchor = i2;
        float f4 = this.size;
        // Size is capped by the room the anchor leaves: anchor 0 allows 1 - position, anchor 2
        // allows position, and anchor 1 allows twice the distance to the nearer edge. For position
        // 0.7 and anchor 1 that is 2 * 0.3 = 0.6, so size 1.0 becomes 0.6.
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 != 2) {
                    // Any other anchor fails the assertion, and the method returns null.
                    Assertions.fail(String.valueOf(i2));
                    return null;
                }
                f2 = f;
            } else if (f <= 0.5f) {
                f2 = f + f;
            } else {
                f2 = 1.0f - f;
                f2 += f2;
            }
        } else {
            f2 = 1.0f - f;
        }
        cue.size = Math.min(f4, f2);
        cue.sizeType = this.sizeType;
        CharSequence charSequence = this.text;
        // Text is copied only when set, and the bitmap is then cleared.
        if (charSequence != null) {
            cue.text = charSequence;
            cue.bitmap = null;
        }
        return cue;
    }
}
