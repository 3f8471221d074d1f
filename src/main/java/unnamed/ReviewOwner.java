package unnamed;

/** Who a review list belongs to; the list only keeps it (ResetSpamMenuListener reads it as a SpamActionListener). */
public interface ReviewOwner extends SpamActionListener {
}
