/*
 * A two-argument function that removes the stored AUSER_ID preference when the given user id is
 * not negative, then returns Unit whatever happened.
 */
package unnamed;

import com.alvatia.shipinfo.ui.settings.SettingFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Settings' "delete my data": the registered user (AUSER_ID) is removed from this device. */
public final class ClearDataAction implements Function2<Object, Object, Object> {
    public final long userId;
    public final SettingFragment fragment;
    public final Continuation completion;

    public ClearDataAction(long userId, SettingFragment fragment, Continuation completion) {
        this.userId = userId;
        this.fragment = fragment;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // A negative id, such as -1 for no user, leaves the preferences untouched. apply saves in
        // the background without waiting for the disk.
        if (userId >= 0) {
            PrefsNameProvider.getPreferences(fragment.requireContext()).edit().remove("AUSER_ID").apply();
        }
        return Unit.INSTANCE;
    }
}
