package unnamed;

/** Takes a review row's spam mark off its record (ResetSpamMenuListener's reset_spam item). */
public interface SpamActionListener {
    void resetSpam(TranslateTexts record);
}
