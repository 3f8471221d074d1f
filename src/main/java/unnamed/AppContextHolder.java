/*
 * Holds a service provider together with the application-wide context taken from the given
 * Application, rather than any shorter-lived context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public final class AppContextHolder {
    public final ServiceProvider provider;
    public final Context appContext;

    public AppContextHolder(Application application, ServiceProvider provider) {
        this.provider = provider;
        this.appContext = application.getApplicationContext();
    }
}
