package unnamed;

/** Kotlin's Ref.LongRef: the user id a coroutine body fetched for the step after it. */
public final class UserHolder {
    public long userId;
}
