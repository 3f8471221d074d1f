package unnamed;

/** Kotlin's Ref.ObjectRef (a value that a coroutine body fills for the step after it). */
public final class ResultHolder {
    public Object value;
}
