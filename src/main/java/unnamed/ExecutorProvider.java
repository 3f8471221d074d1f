package unnamed;

/** Small listeners, chosen by kind: 27 is the app-open ad's completion listener, which has nothing more to do. */
public final class ExecutorProvider implements AppOpenAdManager.OnShowAdCompleteListener {
    public final int kind;

    public ExecutorProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public void onShowAdComplete() {
    }
}
