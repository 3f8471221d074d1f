/*
 * A coroutine body that starts the gallery's first load. It casts the fragment's view model to
 * GalleryAdapter and asks it for the saved pictures without a refresh, then returns Unit at once
 * while the load runs in the model's own scope.
 */
package unnamed;

import com.alvatia.shipinfo.ui.gallery.GalleryFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Kind 0: the gallery's first load, started once its view exists (saved pictures, else the server's list). */
public final class GalleryLoader implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final GalleryFragment fragment;
    private final int kind;

    public GalleryLoader(GalleryFragment fragment, Continuation<?> completion, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        ((GalleryAdapter) fragment.getViewModel()).load(fragment.requireActivity(), fragment.getShipId(), false);
        return Unit.INSTANCE;
    }
}
