/*
 * Hash key built from an owner, a policy and a tag, whose hash is computed once in the constructor
 * from all three fields.
 */
package unnamed;

import java.util.Arrays;

/**
 * pairing of owner, policy and request tag, used as a hash key
 */

public final class RequestKey {
    public final LicenseCipher owner;
    public final RequestPolicy policy;
    public final String tag;
    public final int hash;

    public RequestKey(LicenseCipher owner, RequestPolicy policy, String tag) {
        this.owner = owner;
        this.policy = policy;
        this.tag = tag;
        // Arrays.hashCode accepts null elements. The cached value stays correct only while the
        // three objects keep their own hash codes unchanged.
        this.hash = Arrays.hashCode(new Object[]{owner, policy, tag});
    }

    @Override
    public final boolean equals(Object x) {

        if (x == null) {
            return false;
        }
        if (x == this) {
            return true;
        }
        if (!(x instanceof RequestKey)) {
            return false;
        }
        RequestKey other = (RequestKey) x;
        return AppUtils.objectsEqual(owner, other.owner)
                && AppUtils.objectsEqual(policy, other.policy)
                && AppUtils.objectsEqual(tag, other.tag);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

}
