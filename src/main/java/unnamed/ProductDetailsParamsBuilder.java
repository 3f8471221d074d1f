package unnamed;

/** The pair of scales MapScaleView draws (kind 18): the primary and the optional secondary one. */
public final class ProductDetailsParamsBuilder {
    public final Object primary;
    public final Object secondary;

    public ProductDetailsParamsBuilder(Object primary, int kind, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
