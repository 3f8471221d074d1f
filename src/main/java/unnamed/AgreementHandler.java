package unnamed;

/** Told when the user agrees to the review rules. */
public interface AgreementHandler {
    void onAgreed();
}
