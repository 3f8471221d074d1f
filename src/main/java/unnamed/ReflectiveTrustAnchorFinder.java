/*
 * Finds the trusted certificate behind a given certificate by invoking a reflected method on an
 * X509TrustManager and unwrapping the TrustAnchor it returns. Equality and hashing use both the
 * manager and the method.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class ReflectiveTrustAnchorFinder implements TrustAnchorFinder {
    public final Method findMethod;
    public final X509TrustManager trustManager;

    public ReflectiveTrustAnchorFinder(X509TrustManager x509TrustManager, Method method) {
        this.findMethod = method;
        this.trustManager = x509TrustManager;
    }

    @Override // unnamed.TrustAnchorFinder
    public final X509Certificate findByCert(X509Certificate x509Certificate) {
        try {
            // The method must take the certificate as its only argument and return a TrustAnchor
            // or null; any other return type makes this cast fail.
            TrustAnchor trustAnchor = (TrustAnchor) this.findMethod.invoke(this.trustManager, x509Certificate);
            if (trustAnchor != null) {
                return trustAnchor.getTrustedCert();
            }
            return null;
        } catch (IllegalAccessException e) {
            // An access failure is rethrown wrapped, while an exception thrown inside the invoked
            // method is treated like no anchor and gives null.
            throw ReflectionErrors.wrap(e, "unable to get issues and signature");
        } catch (InvocationTargetException unused) {
            return null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ReflectiveTrustAnchorFinder) {
            ReflectiveTrustAnchorFinder reflectiveTrustAnchorFinder = (ReflectiveTrustAnchorFinder) obj;
            return this.trustManager.equals(reflectiveTrustAnchorFinder.trustManager) && this.findMethod.equals(reflectiveTrustAnchorFinder.findMethod);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the method hash times 31 with the manager hash, matching equals, which compares
        // both fields.
        return (this.findMethod.hashCode() * 31) + this.trustManager.hashCode();
    }
}
