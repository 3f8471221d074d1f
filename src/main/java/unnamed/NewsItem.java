package unnamed;

/** One entry of the news feed (news.php); key is the source it comes from. */
public final class NewsItem {
    public final String guid;
    public final String title;
    public final String description;
    public final String creator;
    public final String key;
    public final long timestamp;
    public final String img;
    public final long imo;

    public NewsItem(String guid, String title, String description, String creator, String key, long timestamp, String img, long imo) {
        this.guid = guid;
        this.title = title;
        this.description = description;
        this.creator = creator;
        this.key = key;
        this.timestamp = timestamp;
        this.img = img;
        this.imo = imo;
    }
}
