package unnamed;

/**
 * One review row: the record's id, its writer's id, its topic, the writer's nick, the text (with its translation into the
 * app's language when the server gives one, and the text's language), the writer's rating (0: none), whether it is
 * marked as spam, private or not yet stored, and when it was written (Unix seconds). title is the vessel's name, for
 * lists of several vessels.
 */
public final class TranslateTexts {
    public final long id;
    public final long userId;
    public final long topicId;
    public final String nick;
    public final String text;
    public final String originalText;
    public final String translatedText;
    public final String language;
    public final int rating;
    public final boolean spam;
    public final boolean isPrivate;
    public final boolean temporary;
    public final long time;
    public String title = "";

    public TranslateTexts(long id, long userId, long topicId, String nick, String text, String translatedText, String language,
                          int rating, boolean spam, boolean isPrivate, boolean temporary, long time) {
        this.id = id;
        this.userId = userId;
        this.topicId = topicId;
        this.nick = nick;
        this.text = text;
        this.originalText = text;
        this.translatedText = translatedText;
        this.language = language;
        this.rating = rating;
        this.spam = spam;
        this.isPrivate = isPrivate;
        this.temporary = temporary;
        this.time = time;
    }
}
