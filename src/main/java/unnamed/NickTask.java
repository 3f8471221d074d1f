package unnamed;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.NonCancellable;

/**
 * The nickname requests. Kind 1 registers the account with its nick (RegisterUserCoroutine.kt: urecs.php?request=reg,
 * then ScheduledTask keeps the new user id and posts the user record); kind 2 updates the nick of a known user
 * (ShipTaskLambda case 27, urecs.php?request=update) on the IO dispatcher; kind 3 loads a registered user's nick into
 * the model (loadTrackSource of ShipTrackLoader.kt).
 */
public final class NickTask implements Function2<Object, Object, Object> {
    public final ApiServerConfig api;
    public final Object first;
    public final Object second;
    public final NickViewModel model;
    public final Context context;
    public final int kind;

    public NickTask(ApiServerConfig api, Object first, Object second, NickViewModel model, Context context, Continuation completion, int kind) {
        this.api = api;
        this.first = first;
        this.second = second;
        this.model = model;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        if (kind == 1) {
            return RegisterUserCoroutineKt.registerUserInBackground(api, (String) first, (String) second, model, (FragmentActivity) context, (Continuation) continuation);
        }
        if (kind == 3) {
            return ShipTrackLoaderKt.loadTrackSource(api, (ResultHolder) second, model, (Long) first, (Continuation) continuation);
        }
        // The dialog closes as soon as it sends an update, clearing its model; the update's request goes on regardless.
        return BuildersKt.withContext(Dispatchers.getIO().plus(NonCancellable.INSTANCE), (s, c) -> update(c), (Continuation) continuation);
    }

    private Object update(Object continuation) {
        try {
            ResultHolder holder = new ResultHolder();
            holder.value = new JSONObject().put("id", first).put("nick_name", second).toString();
            return new ShipTaskLambda(api, holder, null, 27).invoke(null, continuation);
        } catch (org.json.JSONException e) {
            UrlBuilder.logError(e, "Ship Info Users");
        }
        return Unit.INSTANCE;
    }
}
