package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.NonCancellable;

/**
 * The nickname requests, on the IO dispatcher. Kind 1 registers the account with its nick
 * (urecs.php?request=reg, as RegisterUserCoroutine does); ScheduledTask then keeps the new user id and
 * posts the user record; kind 2 updates the nick of a known user (ShipTaskLambda case 27, urecs.php?request=update);
 * kind 3 loads a registered user's nick into the model (the request form is inferred: no
 * first-commit code shows it).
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
        // The dialog closes as soon as it sends an update, clearing its model; the update's request goes on regardless.
        CoroutineContext context = kind == 2 ? Dispatchers.getIO().plus(NonCancellable.INSTANCE) : Dispatchers.getIO();
        return BuildersKt.withContext(context, (s, c) -> run(c), (Continuation) continuation);
    }

    private Object run(Object continuation) {
        try {
            if (kind == 1) {
                String body = new JSONObject().put("id", -1L).put("acc", first).put("nick_name", second).toString();
                long id = ApiServerConfig.post(body, api.serverUrl + "/urecs.php?request=reg");
                new ScheduledTask(id, model, (FragmentActivity) context, (String) first, null).invokeSuspend(Unit.INSTANCE);
            } else if (kind == 2) {
                ResultHolder holder = new ResultHolder();
                holder.value = new JSONObject().put("id", first).put("nick_name", second).toString();
                return new ShipTaskLambda(api, holder, null, 27).invoke(null, continuation);
            } else if ((Long) first > 0L) {
                String reply = BaseHandler.httpGet(api.serverUrl + "/urecs.php?request=nick&id=" + first);
                ((ResultHolder) second).value = reply == null ? "" : new JSONObject(reply).optString("nick_name", "");
                model.nick.postValue((String) ((ResultHolder) second).value);
            }
        } catch (org.json.JSONException e) {
            UrlBuilder.logError(e, "Ship Info Users");
        }
        return Unit.INSTANCE;
    }
}
