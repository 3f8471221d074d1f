/*
 * Exception wrapping a ConnectionResult. The constructor checks that the result has a nonzero
 * error code and a non-null resolution, and supplies a message for the case where it does not.
 */
package unnamed;

public final class ResolvableConnectionException extends Exception {
   public final ConnectionResult connectionResult;

   public ResolvableConnectionException(ConnectionResult connectionResult) {
      CoroutineScopes.checkArgument("ResolvableConnectionException can only be created with a connection result containing a resolution.", connectionResult.errorCode != 0 && connectionResult.resolution != null);
      this.connectionResult = connectionResult;
   }
}
