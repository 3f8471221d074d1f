package unnamed;

/** The model of the review editor (MessageComposeFragment): its log tag and review states are TrackSource's. */
public class ReviewViewModel extends TrackSource {
}
