/*
 * Builds an object from a ResultChecker, throwing GeneralSecurityException when that fails.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {
   Object getPrimitive(ResultChecker input) throws GeneralSecurityException;
}
