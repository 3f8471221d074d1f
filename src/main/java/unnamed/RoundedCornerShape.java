/*
 * Draws a corner as a quarter-circle arc whose radius is the size scaled by the factor, then
 * records the path's end angle and end point.
 */
package unnamed;

public final class RoundedCornerShape extends ShipLookup {
    @Override // unnamed.ShipLookup
    public final void drawCorner(PathBuilder path, float f, float f2) {
        float f3 = f2 * f;
        path.start(f3, 180.0f, 90.0f);
        float f4 = f3 * 2.0f;
        ArcStep arc = new ArcStep(0.0f, 0.0f, f4, f4);
        arc.startAngle = 180.0f;
        arc.sweepAngle = 90.0f;
        path.operations.add(arc);
        ArcShadow shadow = new ArcShadow(arc);
        path.turnTo(180.0f);
        path.shadowOperations.add(shadow);
        path.endAngle = 270.0f;
        // Center and radius both equal r here; for r = 4 the box spans 0 to 8, and at 270 degrees
        // the end point is (4, 0).
        float f5 = (0.0f + f4) * 0.5f;
        float f6 = (f4 - 0.0f) / 2.0f;
        path.endX = (((float) Math.cos(Math.toRadians(270.0d))) * f6) + f5;
        path.endY = (f6 * ((float) Math.sin(Math.toRadians(270.0d)))) + f5;
    }

    public RoundedCornerShape(int i) {
        super(i);
    }
}
