package unnamed;

/** Who a review list belongs to; the list only keeps it. */
public interface ReviewOwner {
}
