package unnamed;

import kotlin.jvm.functions.Function1;

/** Kotlin's SAM wrapper for a LiveData Observer (ObserverAdapter) under the name the review editor uses. */
public final class LiveDataObserver extends ObserverAdapter {
    public LiveDataObserver(Function1 function, byte kind) {
        super(function, kind);
    }
}
