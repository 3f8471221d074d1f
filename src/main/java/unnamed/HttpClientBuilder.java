/*
 * Collects default settings for an HTTP client: a dispatcher, retry and redirect flags, three
 * timeouts, empty interceptor lists, protocol and connection-spec lists, proxy, socket and cookie
 * handling, certificate pinning, authenticators, DNS, a connection pool and a route database. The
 * constructor assigns every field, and all except cache are final, so only cache can be changed
 * after construction.
 */
package unnamed;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;

public final class HttpClientBuilder {
    public fj cache;

    /**
     * True by default, set in the constructor.
     */
    public final boolean retryOnConnectionFailure;
    public final f40 connectionPool;

    public final f40 proxyAuthenticator;  public final f40 authenticator; public final List protocols; public final ProxySelector proxySelector;
    public final s40 eventListenerFactory;
    public final List connectionSpecs;
    public final ArrayList interceptors;
    public final ArrayList networkInterceptors;
    public final wk certificatePinner;


    public final v65 dispatcher;

    public final int connectTimeout; public final int readTimeout; public final int writeTimeout;
    public final boolean followRedirects; public final boolean followSslRedirects;
    public final SocketFactory socketFactory;

    public final d91 cookieJar; public final f40 dns;
    public final wq routeDatabase;
    public HttpClientBuilder() {

        this.dispatcher = new v65(7);
        // All three timeouts share the same default of 10000.
        int DEFAULT_CONNECT_TIMEOUT = 10000;
        int DEFAULT_READ_TIMEOUT = 10000;
        int DEFAULT_WRITE_TIMEOUT = 10000;
        this.retryOnConnectionFailure = true;
        this.followRedirects = true;
        this.followSslRedirects = true;
        this.connectTimeout = DEFAULT_CONNECT_TIMEOUT;
        this.readTimeout = DEFAULT_READ_TIMEOUT;

        this.writeTimeout = DEFAULT_WRITE_TIMEOUT;

        // Both interceptor lists start empty; the fields are final but the ArrayLists stay
        // mutable, so callers can add to them.
        this.interceptors = new ArrayList<>();
        this.networkInterceptors = new ArrayList<>();

        this.protocols = f91.O;

        this.connectionSpecs = f91.P;

        this.eventListenerFactory = new s40(3);

        this.proxySelector =  ProxySelector.getDefault();

        this.cookieJar =   d91.a;

        this.socketFactory = SocketFactory.getDefault();

        this.certificatePinner =  wk.c;

        this.authenticator =  f40.r;

        // Reuses the same f40.r object just assigned to authenticator; this line must stay after
        // that assignment, because reading a blank final field before it is assigned does not
        // compile.
        this.proxyAuthenticator = authenticator;

        this.routeDatabase = new wq();

        this.dns = f40.s;

        this.connectionPool =  f40.t;

        // cache is the only non-final field and starts null.
        this.cache = null;

    }
}
