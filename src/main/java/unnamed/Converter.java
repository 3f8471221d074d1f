/*
 * Single-method asynchronous transform taking an input and a Kotlin Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface Converter
{
    Object apply(final Object input, final Continuation continuation);
}
