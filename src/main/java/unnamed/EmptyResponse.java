/*
 * BaseResponse subclass that declares nothing beyond what it inherits.
 */
package unnamed;

public final class EmptyResponse extends BaseResponse {
}
