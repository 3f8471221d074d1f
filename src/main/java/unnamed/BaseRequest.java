/*
 * Abstract request base that builds its BaseFragment with zero and implements RequestInterface.
 */
package unnamed;

public abstract class BaseRequest extends BaseFragment implements RequestInterface {
    public static final int DEFAULT_FLAG = 0;

    protected BaseRequest() {
        super(0);
    }
}
