/*
 * Holds a store and an optional parent element, forming a chain that updateData walks toward the
 * root to catch a nested update on the same store instance. getKey returns the fixed key zk0.B.
 * The remaining context overrides forward to yq3 helpers or to the supplied function.
 */
package unnamed;

public final class DataStoreElement implements kt {
    public final jx store;

    public final DataStoreElement parent;

    /** Creates a new data store context.
     * @param store The DataStore of this context.
     */
    public DataStoreElement(DataStoreElement parent, jx store) {
        super();

        this.parent = parent;
        this.store = store;
    }

    public final void updateData(jx store) {
        // Reference comparison, not equals: each element checks its own store, then defers to its
        // parent. The chain ends quietly at the root, whose parent is null, when no element holds
        // this instance.
        if (this.store == store) {
            Check.state("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
        } else if (this.parent != null) {
            this.parent.updateData(store);
        }
    }

    @Override
    public final lt getKey() {
        return zk0.B;
    }

    @Override
    public final mt m(lt key) {
        return yq3.p(this, key);
    }

    @Override
    public final Object s(Object object, hg0 function2) {
        return function2.i(object, this);
    }

    @Override
    public final mt t(mt coroutineContext) {
        return yq3.w(this, coroutineContext);
    }

    @Override
    public final kt u(lt key) {
        return yq3.i(this, key);
    }
}
