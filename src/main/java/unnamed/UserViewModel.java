package unnamed;

/** The full reviews page's user: the record the account picker's account gives (NickViewModel's userState). */
public final class UserViewModel extends NickViewModel {
}
