package unnamed;

// Controller for the not-roaming network constraint (network type 4).
public final class NotRoamingController extends jr {

    static {
        LogTags.create("NetworkNotRoamingCtrlr");
    }

    public NotRoamingController(ControllerContext cx) {
        super(cx);
    }

    @Override
    public final boolean a(OptionItem workSpec) {
        // True only when the spec's network type is exactly 4.
        return workSpec.network.type == 4;
    }

    // Constrained unless both flags of the network state are set.
    @Override
    public final boolean b(Object value) {
        // Throws ClassCastException if value is not a p71.
        p71 state = (p71) value;
        return !state.a || !state.d;
    }
}
