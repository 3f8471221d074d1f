/*
 * Routes the two state callbacks inherited from PresenterHost to static AppTextView handlers,
 * passing along the text view it was built with.
 */
package unnamed;

public class DelegatingCallback extends PresenterHost {

    public final AppTextView owner;

    public DelegatingCallback(AppTextView textLabel) {
        super(textLabel);
        this.owner = textLabel;
    }

    @Override
    public final void g(int state) {
        AppTextView.f(this.owner, state);
    }

    @Override
    public final void l(int state) {
        AppTextView.d(this.owner, state);
    }
}
