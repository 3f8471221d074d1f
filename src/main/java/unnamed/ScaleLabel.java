package unnamed;

/** One scale of MapScaleView: its text ("500 m") and the bar length in pixels. */
public final class ScaleLabel {
    public final String text;
    public final float length;

    public ScaleLabel(String text, float length) {
        this.text = text;
        this.length = length;
    }
}
