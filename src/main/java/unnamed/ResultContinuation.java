/*
 * Continuation frame for owner: onResume stores the value, sets the top bit of flags, passes this
 * frame to jx.b and returns its result.
 */
package unnamed;

public final class ResultContinuation extends ContinuationFrame {
    public jx pending;
    public PendingState state;
    public Object result;
    public int flags;
    public final jx owner;

    public ResultContinuation(jx owner, ContinuationFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object onResume(Object value) {
        this.result = value;
        this.flags |= Integer.MIN_VALUE;
        return jx.b(this.owner, this);
    }
}
