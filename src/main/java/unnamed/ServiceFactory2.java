/*
 * Factory that, on each get call, reads a context and a gateway from the value fields of two
 * providers and fetches an encoder and a source by calling get on the other two. It passes these
 * to a ShipInfoRequester or ShipInfoRepository constructor chosen by kind.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory2 implements Factory {
    public final int kind;
    public final Features contextProvider;
    public final Features_c secondProvider;
    public final Features_c firstProvider;
    public final Features thirdProvider;

    /**
     * Fixes kind at 1, so get builds a ShipInfoRequester with the gateway passed before the
     * source.
     */
    public ServiceFactory2(Features contextProvider, Features_c secondProvider, Features thirdProvider, Features_c firstProvider) {
        kind = 1;
        this.contextProvider = contextProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.firstProvider = firstProvider;
    }

    // Builds the instance selected by kind from the held providers
    @Override
    public final Object get() {
        // Kind 1 and every kind other than 0 or 1 both build a ShipInfoRequester, but with gateway
        // and source in opposite argument orders; only 0 builds a repository.
        switch (kind) {
            case 1: {
                Context context = (Context) contextProvider.value;
                // The encoder and source providers are asked anew on every build, unlike the value
                // fields read directly.
                Md5Rc4Encoder encoder = (Md5Rc4Encoder) secondProvider.get();
                Gateway gateway = (Gateway) thirdProvider.value;
                RequesterSource source = (RequesterSource) firstProvider.get();
                return new ShipInfoRequester(context, encoder, gateway, source);
            }
            case 0:
            {
                Context context = (Context) contextProvider.value;
                Md5Rc4Encoder encoder = (Md5Rc4Encoder) secondProvider.get();
                RepositorySource source = (RepositorySource) firstProvider.get();
                Gateway gateway = (Gateway) thirdProvider.value;
                return new ShipInfoRepository(context, encoder, source, gateway);
            }
            default:
            {
                Context context = (Context) contextProvider.value;
                Md5Rc4Encoder encoder = (Md5Rc4Encoder) secondProvider.get();
                RequesterSource source = (RequesterSource) firstProvider.get();
                Gateway gateway = (Gateway) thirdProvider.value;
                return new ShipInfoRequester(context, encoder, source, gateway);
            }
        }
    }

    /**
     * Takes kind from the caller, so any of the three branches in get can be selected.
     */
    public ServiceFactory2(int kind, Features_c secondProvider, Features_c firstProvider, Features contextProvider, Features thirdProvider) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }
}
