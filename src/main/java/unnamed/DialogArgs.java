package unnamed;

/** Receives the port picked in the port search dialog. */
public interface DialogArgs {
    void onPortSelected(PortItem port);
}
