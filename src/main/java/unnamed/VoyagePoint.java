package unnamed;

/** One end of a voyage: the port, its LOCODE, its flag and the time (ms). */
public final class VoyagePoint {
    public String flag;
    public String locode;
    public String port;
    public long time;
}
