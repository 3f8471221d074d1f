/*
 * Builds an encoded request-info token for the app. It fills a RequestInfo message with the app
 * id, package name, current time, seconds since startDate and installed version code, wraps the
 * serialized bytes in a packet from the encoder, and Base64-encodes the packet without padding.
 * The whole build runs inside a timed trace that is started first and stopped on both success and
 * failure; a failure is recorded on the trace before it is rethrown.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ShipInfoRequester {
    public final Context context;
    public final TraceFactory traceFactory;
    public final String appId;
    public final Md5Rc4Encoder encoder;

    public ShipInfoRequester(Context context, TraceFactory traceFactory, Md5Rc4Encoder encoder, ConfigSource config) {
        this.context = context;
        this.traceFactory = traceFactory;
        this.encoder = encoder;
        this.appId = config.getAppId();
    }

    public final String buildRequestInfo(long startDate) {
        TimedTrace trace = this.traceFactory.create(55);
        String encoded;
        try {
            trace.start();
            BaseAdapterWrapper builder = RequestInfo.newBuilder();
            builder.copyOnWrite();
            ((RequestInfo) builder.instance).setAppId(this.appId);
            builder.copyOnWrite();
            ((RequestInfo) builder.instance).setLabel("");
            Context context = this.context;
            String packageName = context.getPackageName();
            builder.copyOnWrite();
            ((RequestInfo) builder.instance).setPackageName(packageName);
            // Both times are whole seconds produced by integer division. For example, a startDate
            // 10000 ms before now gives elapsedSeconds 10, and 9999 ms gives 9.
            long nowSeconds = System.currentTimeMillis() / 1000L;
            builder.copyOnWrite();
            ((RequestInfo) builder.instance).setTimestampSeconds(nowSeconds);
            long elapsedSeconds = (System.currentTimeMillis() - startDate) / 1000L;
            builder.copyOnWrite();
            ((RequestInfo) builder.instance).setElapsedSeconds(elapsedSeconds);

            try {
                // Reads the int versionCode field and widens it to long. If the package lookup
                // throws NameNotFoundException, the field is set to -1 instead.
                long versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                builder.copyOnWrite();
                ((RequestInfo) builder.instance).setVersionCode(versionCode);
            } catch (PackageManager.NameNotFoundException ignored) {
                builder.copyOnWrite();
                ((RequestInfo) builder.instance).setVersionCode(-1L);
            }

            Md5Rc4Encoder encoder = this.encoder;
            boolean initialized;
            // The initialized flag is read under the encoder's lock, and initialize is called only
            // when the flag reads false.
            synchronized (encoder) {
                initialized = encoder.initialized;
            }
            if (!initialized) {
                encoder.initialize();
            }

            // The null first argument, and the kind 5 and sort order 2 set below, are fixed values
            // for every request built here.
            BaseAdapterWrapper packet = encoder.buildPacket(null, ((RequestInfo) builder.build()).toByteArray());
            packet.copyOnWrite();
            ((ShipSearchRequest) packet.instance).setKind(5);
            packet.copyOnWrite();
            ((ShipSearchRequest) packet.instance).setSortOrder(2);
            byte[] bytes = ((ShipSearchRequest) packet.build()).toByteArray();
            zb5 encoding = zb5.STANDARD;
            // Drop padding from the encoding
            if (encoding.paddingChar != null) {
                encoding = new Base64Encoder(encoding.alphabet, null);
            }

            // encode takes the byte count first and the array second, and uses whichever encoding
            // was chosen above.
            encoded = encoding.encode(bytes.length, bytes);
        } catch (Throwable t) {
            // On failure the trace records the throwable, and the finally block stops the trace
            // before the throwable propagates. The stop call after the try covers only success, so
            // stop runs once on each path.
            try {
                trace.fail(t);
                throw t;
            } finally {
                trace.stop();
            }
        }
        trace.stop();
        return encoded;
    }
}
