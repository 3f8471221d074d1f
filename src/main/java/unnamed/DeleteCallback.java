package unnamed;

/** Told on the main thread once CoroutineTask 11 has asked the server to delete a news item. */
public interface DeleteCallback {
    void onDeleted();
}
