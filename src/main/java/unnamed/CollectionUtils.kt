package unnamed

/** Kotlin's collection helpers under the names that ShipTasks.kt uses. */
object CollectionUtils {
    @JvmStatic
    fun <T> toSet(items: Iterable<T>): Set<T> = items.toSet()
}

object Iterables {
    /** The size of a collection, or the default for another iterable (an ArrayList's first capacity). */
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
