package unnamed;

/** What the full reviews page shows: the reviews with the ratings, or the chat ("flood"). */
public enum ReviewsMode {
    MODE_REVIEW,
    MODE_CHAT
}
