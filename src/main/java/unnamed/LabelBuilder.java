package unnamed;

/**
 * MapScaleView's model: from the camera zoom and latitude, the longest round distance (metric or
 * imperial) whose bar fits in the view's width, on Google's 256-dp Web Mercator tiles.
 */
public final class LabelBuilder {
    private static final double EQUATOR_METERS = 40075016.686;
    private static final double METERS_PER_FOOT = 0.3048;
    private static final double FEET_PER_MILE = 5280;
    private static final double[] STEPS = {1, 2, 5};

    public final float density;
    public float zoom = -1;
    public double latitude;
    public int width;

    public LabelBuilder(float density) {
        this.density = density;
    }

    /** Null until the map has given a zoom and the view a width. */
    public final ScaleLabel build(boolean metric) {
        if (zoom < 0 || width <= 0) {
            return null;
        }
        double metersPerPixel = EQUATOR_METERS * Math.cos(Math.toRadians(latitude)) / (256 * density * Math.pow(2, zoom));
        double unitsPerPixel = metric ? metersPerPixel : metersPerPixel / METERS_PER_FOOT;
        double big = metric ? 1000 : FEET_PER_MILE;
        double max = unitsPerPixel * width;
        // Miles are used from one mile up; below, the steps are in feet (as metres below 1 km).
        double unit = max >= big ? big : 1;
        double value = 0;
        for (double magnitude = 1; magnitude * unit <= max * 10; magnitude *= 10) {
            for (double step : STEPS) {
                if (step * magnitude * unit <= max) {
                    value = step * magnitude;
                }
            }
        }
        if (value == 0) {
            return null;
        }
        String name = unit == big ? (metric ? " km" : " mi") : (metric ? " m" : " ft");
        return new ScaleLabel((long) value + name, (float) (value * unit / unitsPerPixel));
    }
}
