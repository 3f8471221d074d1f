package unnamed;

/** Hears the answer to the internet check's prompt (InternetChkDialog). */
public interface InternetCheckListener {
    void onAnswer(boolean yes);
}
