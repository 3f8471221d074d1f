package unnamed;

import android.view.View;

import com.alvatia.shipinfo.ui.settings.EditNickFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The nickname dialog's model observers. Kind 0: a registration finished, so the listener hears of
 * it and the dialog closes. Kind 1: the loaded nick fills the field.
 */
public final class EditNickCallback implements Function1<Object, Object> {
    public final EditNickFragment fragment;
    public final int kind;

    public EditNickCallback(EditNickFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 0) {
            fragment.progressBar.setVisibility(View.GONE);
            if (fragment.listener != null) fragment.listener.onUserRegistered((UserRecord) value);
            fragment.dismiss();
        } else {
            String nick = (String) value;
            if (nick != null && nick.length() > 0) fragment.getNickEdit().setText(nick);
        }
        return Unit.INSTANCE;
    }
}
