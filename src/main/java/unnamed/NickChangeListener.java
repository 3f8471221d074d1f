package unnamed;

/** Told when the nickname dialog registered the user. */
public interface NickChangeListener {
    void onUserRegistered(UserRecord record);
}
