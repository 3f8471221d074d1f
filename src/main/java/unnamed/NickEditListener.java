package unnamed;

/** Told when the nickname dialog registered the user. */
public interface NickEditListener {
    void onUserRegistered(UserRecord record);
}
