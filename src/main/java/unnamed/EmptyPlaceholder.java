/*
 * Final subclass of LifecycleScopes that declares nothing of its own.
 */
package unnamed;

public final class EmptyPlaceholder extends LifecycleScopes {
}
