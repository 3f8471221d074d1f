/*
 * Immutable value that pairs an address, a proxy and a resolved socket address; equality and
 * hashing use all three.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;

public final class Route {
    public final Address address;
    public final Proxy proxy;
    public final InetSocketAddress socketAddress;

    public Route(Address address, Proxy proxy, InetSocketAddress inetSocketAddress) {
        // The address and the socket address must be non-null; the proxy is not checked here.
        if (address == null) {
            Logger2.throwNullPointer("address == null");
            throw null;
        } else if (inetSocketAddress != null) {
            this.address = address;
            this.proxy = proxy;
            this.socketAddress = inetSocketAddress;
        } else {
            Logger2.throwNullPointer("inetSocketAddress == null");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Route) {
            Route route = (Route) obj;
            if (route.address.equals(this.address) && route.proxy.equals(this.proxy) && route.socketAddress.equals(this.socketAddress)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equals the usual 17/31 chaining, ((17*31 + address)*31 + proxy)*31 + socketAddress,
        // because 527 is 17*31.
        return this.socketAddress.hashCode() + ((this.proxy.hashCode() + ((this.address.hashCode() + 527) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Prints only the socket address, not the address or the proxy.
        return "Route{" + this.socketAddress + "}";
    }
}
