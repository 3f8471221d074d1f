package unnamed;

/** What a report sheet reports: the record it was opened on, told the reason and the comment. */
public interface ReportState {
    void report(String reason, String comment);
}
