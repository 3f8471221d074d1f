/*
 * Equality, hashing and the text form all derive from the same two string fields, either of which
 * may be null.
 */
package unnamed;

// Value object holding the session token and app id of an overlay display dismiss request.
public final class SessionAppKey {
    public final String appId;
    public final String sessionToken;

    public SessionAppKey(String sessionToken, String appId) {
        this.sessionToken = sessionToken;
        this.appId = appId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof SessionAppKey) {
            SessionAppKey other = (SessionAppKey) obj;
            String t = other.sessionToken;
            String a = this.sessionToken;
            // Null-aware comparison: two null tokens match, a null and a non-null never do; app
            // ids are compared only after the tokens match.
            if (a == null ? t == null : a.equals(t)) {
                t = other.appId;
                a = this.appId;
                return a == null ? t == null : a.equals(t);
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null field counts as hash 0, so with both fields null the result is (0 ^ 1000003) *
        // 1000003.
        int h = sessionToken == null ? 0 : sessionToken.hashCode();
        return ((h ^ 1000003) * 1000003)
              ^ (appId == null ? 0 : appId.hashCode());
    }

    @Override
    public final String toString() {
        String t = sessionToken;
        String a = appId;
        // The capacity uses the text length of each value, which is four for a null printed as
        // "null", plus fixed room for the labels.
        StringBuilder sb = new StringBuilder(
                String.valueOf(t).length() + 50 + String.valueOf(a).length() + 1);
        DebugTraceLogger.appendFields(sb, "OverlayDisplayDismissRequest{sessionToken=", t, ", appId=", a);
        sb.append("}");
        return sb.toString();
    }
}
