/*
 * Cache key that wraps one object. Its equality and hash come from that object, and its disk-cache
 * digest comes from the object's toString bytes in CacheKey.CHARSET.
 */
package unnamed;

import java.security.MessageDigest;

/**
 * A {@link CacheKey} that wraps any object and delegates equality and hash code to it.
 */

public final class ObjectKey implements CacheKey {
    
    public final Object object;

    public ObjectKey(Object object) {
        // Every method dereferences object, so the object is checked before it is stored.
        Base64Tables.checkNotNull("Argument must not be null", object);
        this.object = object;
    }
    
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Objects that are not equal but print the same text feed identical bytes into the digest.
        messageDigest.update(this.object.toString().getBytes(CacheKey.CHARSET));
    }


    @Override
    public final boolean equals(Object x) {
        if (x instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) x;

            return object.equals(other.object);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{"
                + "object=" + object
                + '}';
    }
}
