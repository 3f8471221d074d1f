package unnamed;

/** One job vacancy of the jobs list, as ContentAdapter shows it. */
public final class JobResponse {
    public String position;
    public String company;
    public String salary;
    public String duration;
    public long joiningDate;
    public long postedDate;
    public long id;
}
