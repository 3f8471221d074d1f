/*
 * Interpolates by passing the progress to MathUtil.lerp with fixed bounds 0.4 and 1.0; the type
 * argument goes to the base class.
 */
package unnamed;

public final class EaseOutInterpolator extends BaseInterpolator {
    @Override
    public final float interpolate(float progress) {
        return MathUtil.lerp(0.4F, 1.0F, progress);
    }

    public EaseOutInterpolator(int type) {
        super(type);
    }
}
