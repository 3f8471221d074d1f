package unnamed;

import android.content.Context;

import java.util.Date;
import java.util.Objects;

/** One port call of a vessel: a schedule entry or a port of call from its history. */
public final class ScheduleEntry {
    public final String port;
    public final String locode;
    public final String terminal;
    public final String voy;
    public final String flag;
    public final Times times;

    /** Arrival and departure; the loader moves both a year on when the dates roll over. */
    public static final class Times {
        public Date arrival;
        public Date departure;
    }

    public ScheduleEntry(String port, String locode, String terminal, String voy, String flag, Date arrival, Date departure) {
        this.port = port;
        this.locode = locode;
        this.terminal = terminal;
        this.voy = voy;
        this.flag = flag;
        this.times = new Times();
        this.times.arrival = arrival;
        this.times.departure = departure;
    }

    /** An entry is kept only with an arrival time, which sorting and the year rollover need. */
    public boolean isValid(Context context) {
        return times.arrival != null;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ScheduleEntry)) return false;
        ScheduleEntry entry = (ScheduleEntry) other;
        return port.equals(entry.port) && locode.equals(entry.locode) && voy.equals(entry.voy)
                && Objects.equals(times.arrival, entry.times.arrival) && Objects.equals(times.departure, entry.times.departure);
    }

    @Override
    public int hashCode() {
        return Objects.hash(port, locode, voy, times.arrival, times.departure);
    }
}
