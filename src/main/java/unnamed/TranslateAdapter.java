package unnamed;

/** A list whose rows can show a text or its translation (the review rows' adapter). */
public interface TranslateAdapter {
}
