/*
 * Runs one billing call as a Callable. It reads the connection's current service under the
 * connection's lock, then sends the request with the app's package name. A missing service, or an
 * exception thrown during the call, becomes a response Bundle built by BundleFactory, so failures
 * come back as a result value and not as a thrown exception.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;

import java.util.concurrent.Callable;

public final class BillingRequest implements Callable {
    public final BillingClientWrapper connection;
    public final int apiVersion;
    public final String sku;
    public final String type;
    public final Bundle extras;

    public BillingRequest(BillingClientWrapper connection, int apiVersion, String sku, String type, BillingCallback billingCallback, Bundle extras) {
        this.connection = connection;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.type = type;
        this.extras = extras;
    }

    @Override
    public final Object call() {
        BillingService billingService;
        Bundle whitelist;
        BillingClientWrapper billingClientWrapper = this.connection;
        int apiVersion = this.apiVersion;
        String sku = this.sku;
        String type = this.type;
        Bundle bundle = this.extras;
        try {
            // Only the read of the service field is guarded, so the read sees the value last set
            // under the same lock. The remote call itself runs outside the lock.
            synchronized (billingClientWrapper.lock) {
                billingService = billingClientWrapper.service;
            }
            // A null service yields a serviceDisconnected bundle with 107 as its second argument,
            // and no call is attempted.
            if (billingService == null) {
                return BundleFactory.create(ResponseCodes.serviceDisconnected, 107);
            }
            return ((BillingServiceStub) billingService).sendRequest(apiVersion, billingClientWrapper.context.getPackageName(), sku, type, bundle);
        } catch (DeadObjectException e) {
            String details = ExceptionFormatter.describe(e);
            whitelist = BundleFactory.create(ResponseCodes.serviceDisconnected, 5);
            // The exception description goes under ADDITIONAL_LOG_DETAILS only when describe
            // returns non-null.
            if (details != null) {
                whitelist.putString("ADDITIONAL_LOG_DETAILS", details);
                return whitelist;
            }
            return whitelist;
        } catch (Exception e) {
            String details = ExceptionFormatter.describe(e);
            whitelist = BundleFactory.create(ResponseCodes.serviceError, 5);
            if (details != null) {
                whitelist.putString("ADDITIONAL_LOG_DETAILS", details);
                return whitelist;
            }
            return whitelist;
        }
    }
}
