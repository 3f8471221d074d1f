/*
 * Abstract fragment base that passes zero to its parent constructor.
 */
package unnamed;

public abstract class BaseActivityFragment extends BaseFragment implements Lifecycle {
	public static final int DEFAULT_FLAGS = 0;

	protected BaseActivityFragment() {
		super(0);
	}
}
