/*
 * Holds one qa0 session in a final field set at construction.
 */
package unnamed;

public final class SessionHolder {

    public final qa0 session;

    public SessionHolder(qa0 session) {
        this.session = session;
    }
}
