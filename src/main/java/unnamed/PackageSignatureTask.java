/*
 * Reports a cached per-package string as Base64 through the dv5 wrapper held by ba3. a first
 * writes an empty value. It then obtains the string once per package name through the reflective
 * method e, caches it in signatureCache, and writes its URL-safe, unpadded, unwrapped encoding.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicReference;

public final class PackageSignatureTask extends ba3 {

    public final Context context;

    public static final tv signatureCache = new tv(1);

    public PackageSignatureTask(f93 analytics, x53 service, int action, Context context) {
        super(analytics, "", "", service, action, 29);
        this.context = context;
    }

    @Override
    public final void a() throws IllegalAccessException, InvocationTargetException {
        dv5 wrapper = this.d;
        wrapper.b();
        ((n63)wrapper.r).z("");

        Context ctx = this.context;
        AtomicReference ref = signatureCache.b(ctx.getPackageName());
        String pkg;
        if (ref.get() == null) {
            // Double-checked locking on the cached reference means concurrent tasks for one
            // package call e at most once, unless e returns null.
            synchronized (ref) {
                if (ref.get() == null) {
                    pkg = (String) e.invoke(null, ctx);
                    ref.set(pkg);
                }
            }
        }

        String value = (String) ref.get();
        wrapper = this.d;
        synchronized (wrapper) {
            String encoded = Base64.encodeToString(value.getBytes(), 11);
            wrapper.b();
            ((n63)wrapper.r).z(encoded);
        }
    }
}
