package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The load step of the jobs screen's vessel-type page (kind 1). The server call that listed the
 * types is not in the first commit and no URL names it, so the list it gives is empty.
 */
public final class LoadFunction implements Function0<Object> {
    public final byte kind;

    public LoadFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new VesselType[0];
    }
}
