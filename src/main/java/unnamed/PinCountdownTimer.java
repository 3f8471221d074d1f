package unnamed;

/** Holds the screen it was made for; MainActivity keeps one and does not use it further. */
public final class PinCountdownTimer {
    public final Object owner;

    public PinCountdownTimer(Object owner) {
        this.owner = owner;
    }
}
