/*
 * Collects ad signals on a background executor and turns them into string tokens. The constructor
 * copies the timeouts and switches from SignalFlags once. restoreState installs a SignalState
 * under lock, and getToken, reportInputEvent and encodeSignals read that state under the same
 * lock. When no state exists, each falls back to an empty string or a metrics event.
 * collectSignals either hands off to SignalSource directly or runs a load-transform chain with
 * recovery at each stage. fillSignalMap blocks on a primary future and then, if needed, a fallback
 * future, each with its own timeout, and writes the results back into the map.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class SignalCollector implements SignalProvider {
    public final SignalSource signalSource;

    public final SignalConfig config;

    public final ExecutorService executor;

    public final TimeoutConfig timeouts;

    public final MetricsReporter metrics;

    /**
     * When true, collectSignals skips the load-and-transform chain and uses
     * collectFromSignalSource.
     */
    public final boolean skipSignalCollection;

    public final String sessionToken;

    /**
     * Longest wait, in milliseconds, for the fallback future in fillSignalMap.
     */
    public final long adTimeoutMillis;

    /**
     * Longest wait, in milliseconds, for the primary signal future in fillSignalMap.
     */
    public final long signalTimeoutMillis;

    public final boolean useAsyncSignal;

    /**
     * Null until restoreState succeeds; every read and write takes lock.
     */
    public SignalState pending;

    public final Object lock = new Object();

    /**
     * Flag values are read once here, so later changes to flags have no effect on this instance.
     */
    public SignalCollector(SignalConfig config, SignalSource signalSource, TimeoutConfig timeouts, MetricsReporter metrics, SignalFlags flags, ExecutorService executor) {
        this.config = config;
        this.signalSource = signalSource;
        this.executor = executor;
        this.timeouts = timeouts;
        this.metrics = metrics;
        this.sessionToken = flags.getSessionToken();
        this.adTimeoutMillis = flags.getAdTimeoutMillis();
        this.signalTimeoutMillis = flags.getSignalTimeoutMillis();
        this.useAsyncSignal = flags.isAsyncSignalEnabled();
        this.skipSignalCollection = flags.isCollectionSkipped();
    }

    @Override
    public final String getToken() {
        String str;
        synchronized (this.lock) {
            SignalState state = this.pending;
            if (state == null) {
                // Returns an empty string, not null, while no state has been restored.
                return "";
            }
            str = (String) state.token;
        }
        return str;
    }

    @Override
    public final af5 collectAppSignals(Context context) {
        return ClassNameUtil.submit(new PurchaseHistoryTask(this, 16, context), this.executor);
    }

    @Override
    public final af5 collectSignalsAsync(Context context, View view, Activity activity) {
        return ClassNameUtil.submit(new SignalTask(this, context, view, activity, 5), this.executor);
    }

    @Override
    public final af5 collectSignalsWithView(Context context, String str, View view) {
        return ClassNameUtil.submit(new SignalTask(this, context, str, view, 6), this.executor);
    }

    public final ud5 collectFromSignalSource() {
        SignalSource source = this.signalSource;
        // Runs on the source's own executor, not this.executor; the future is tracked under metric
        // 20312.
        af5 future = ClassNameUtil.submit(new SourceTask(12, source), source.executor);
        source.metrics.trackFuture(20312, future);
        return ClassNameUtil.transform(future, new SourceFunction(this, 1), ge5.INSTANCE);
    }

    @Override
    public final void reportInputEvent(InputEvent event) {
        Exception e;
        try {
            synchronized (this.lock) {
                SignalState state = this.pending;
                if (state != null) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("", event);
                    ((AccountPickerOptions) state.options).invoke(state.inputMethod, Optional.of(hashMap));
                } else {
                    // An input event that arrives before any state exists is counted as event
                    // 20105 and dropped.
                    this.metrics.reportEvent(20105);
                }
            }
        } catch (SignalUnavailableException e2) {
            e = e2;
            // Both signal exceptions are reported as error 20104 and swallowed, so callers never
            // see them.
            this.metrics.reportError(20104, e);
        } catch (SignalFailureException e3) {
            e = e3;
            this.metrics.reportError(20104, e);
        }
    }

    @Override
    public final je5 collectSignals() {
        if (this.skipSignalCollection) {
            return collectFromSignalSource();
        }
        // The chain loads from the source and replaces any failure with FallbackFunction's result.
        // It then transforms asynchronously with SignalFunction 0, and any later failure is
        // recovered with SignalFunction 1.
        je5 s = je5.s(this.signalSource.load());
        FallbackFunction fallback = FallbackFunction.INSTANCE;
        ExecutorService executorService = this.executor;
        return ClassNameUtil.catchingAsync(
                ClassNameUtil.transformAsync(
                        ClassNameUtil.catching(s, Throwable.class, fallback, executorService),
                        new SignalFunction(this, 0), executorService),
                Throwable.class, new SignalFunction(this, 1), ge5.INSTANCE);
    }

    @Override
    public final int getFormatVersion() {
        return 4;
    }

    public final void restoreState(AccountPickerOptions options, byte[] bArr, boolean z) {
        try {
            // Creation of the state is timed under trace 20102; the finally block stops the trace
            // on success and on failure alike.
            TimedTrace c = this.metrics.startTrace(20102);
            try {
                c.start();
                synchronized (this.lock) {
                    this.pending = SignalState.create(options, bArr, z);
                }
            } catch (SignalUnavailableException e) {
                c.setError(e);
                // Signal exceptions are wrapped in WrappedException with code 11; other throwables
                // are recorded and rethrown unchanged.
                throw new WrappedException(11, "", e);
            } catch (SignalFailureException e) {
                c.setError(e);
                throw new WrappedException(11, "", e);
            } catch (Throwable th) {
                c.setError(th);
                throw th;
            } finally {
                c.stop();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final String encodeSignals(HashMap hashMap) throws SignalFailureException, SignalUnavailableException {
        TimedTrace c = this.metrics.startTrace(20110);
        String token;
        try {
            c.start();
            synchronized (this.lock) {
                SignalState state = this.pending;
                if (state == null) {
                    // Without state, encoding yields an empty token and counts event 20109.
                    this.metrics.reportEvent(20109);
                    token = "";
                } else {
                    // The state's encode method turns the map into the raw bytes that become the
                    // token.
                    byte[] bArr = (byte[]) ((AccountPickerOptions) state.options).invoke(state.encodeMethod, Optional.of(hashMap));
                    zb5 baseEncoding = zb5.e;
                    if (baseEncoding.b != null) {
                        baseEncoding = new xb5(baseEncoding.a, null);
                    }
                    token = baseEncoding.g(bArr.length, bArr);
                }
            }
        } catch (Throwable th) {
            c.setError(th);
            throw th;
        } finally {
            c.stop();
        }
        return token;
    }

    public final void fillSignalMap(HashMap hashMap) {
        // The session token is stored first; the two futures are then read back from the same map.
        hashMap.put("", this.sessionToken);
        Future future = (ListenableFuture) hashMap.get("");
        Future fallbackFuture = (ListenableFuture) hashMap.get("");
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        MetricsReporter metrics = this.metrics;
        byte[] bArr = null;
        // These defaults survive whenever a future is missing, fails or times out: no payload,
        // timestamp -1 and an empty token.
        long j = -1L;
        String str2 = "";
        if (future != null) {
            TimedTrace c = metrics.startTrace(20107);
            try {
                c.start();
                // Blocks for at most signalTimeoutMillis.
                SignalResult result = (SignalResult) future.get(this.signalTimeoutMillis, timeUnit);
                if (result != null) {
                    bArr = result.getPayload().toByteArray();
                    // Tokens of length 0 or 1 count as empty, so a primary token of "x" still
                    // leads to the fallback.
                    str2 = result.getToken().length() <= 1 ? "" : result.getToken();
                    if (result.hasTimestamp()) {
                        j = result.getTimestamp();
                    }
                }
            } catch (InterruptedException | ClassCastException | TimeoutException e) {
                // Timeouts, interruptions and wrong result types are recorded on the trace and
                // swallowed, so the defaults stay.
                c.setError(e);
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                // Records the underlying cause when there is one, rather than the wrapper.
                c.setError(cause == null ? e : cause);
            } finally {
                c.stop();
            }
        }
        // The fallback is awaited only when the primary gave no usable token.
        if (str2.equals("") && fallbackFuture != null) {
            TimedTrace c = metrics.startTrace(20108);
            try {
                c.start();
                String str3 = (String) fallbackFuture.get(this.adTimeoutMillis, timeUnit);
                // A null or empty fallback result leaves the token empty.
                if (true != StringChecks.isNullOrEmpty(str3)) {
                    str2 = str3;
                }
            } catch (InterruptedException | ClassCastException | TimeoutException e2) {
                c.setError(e2);
            } catch (ExecutionException e3) {
                Throwable cause = e3.getCause();
                c.setError(cause == null ? e3 : cause);
            } finally {
                c.stop();
            }
        }
        // The token and timestamp are always written, even when empty or -1; the payload is
        // written only when one was obtained.
        hashMap.put("int", str2);
        if (bArr != null) {
            hashMap.put("", bArr);
        }
        hashMap.put("", j);
    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
