/*
 * Reusable lookup key made of a size and a class, which release hands back to its KeyPool;
 * equality and hash use only size and type, never the pool.
 */
package unnamed;

public final class PoolKey implements Poolable {
    public int size;
    public Class type;
    public final KeyPool pool;

    public PoolKey(KeyPool pool) {
        this.pool = pool;
    }

    @Override
    public final void release() {
        pool.offer(this);
    }

    @Override
    public final boolean equals(Object thatObject) {
        if (!(thatObject instanceof PoolKey)) {
            return false;
        }
        PoolKey that = (PoolKey) thatObject;
        // Classes are compared by identity.
        return this.size == that.size && this.type == that.type;
    }

    @Override
    public final int hashCode() {
        int result = this.size;
        return (result * 31) + (this.type != null ? this.type.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Key{size=" + this.size + "array=" + this.type + "}";
    }
}
