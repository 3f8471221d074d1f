package unnamed;

/** What the schedule page lists: the schedule or the ports of call. */
public enum ScheduleMode {
    MODE_SCHEDULE,
    MODE_PORTS_OF_CALS
}
