/*
 * Failure callback that carries an integer code, the throwable and a byte array.
 */
package unnamed;

public interface ErrorCallback2 {
    void onError(int code, Throwable throwable, byte[] bArr);
}
