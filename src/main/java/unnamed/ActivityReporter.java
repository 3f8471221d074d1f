/*
 * Collects numbered ad lifecycle events into a protobuf-style activity report, and when event 10
 * arrives it sends the report as Base64 together with the app id through the event sender. Each
 * listener callback maps to a fixed code and passes it to recordEvent, which appends a timestamped
 * event under the shared lock. The callbacks for ignored steps and notices add nothing. Recording
 * happens only while started is true and finished is false, and nothing in this class sets
 * started, so recording stays off until a caller sets it.
 */
package unnamed;

import android.util.Base64;

import java.util.concurrent.ScheduledExecutorService;

public final class ActivityReporter implements AdEventListener {
    public final EventSender sender;
    public final ScheduledExecutorService scheduler;
    public final AdRequestSettings settings;
    public final AdSession sessionStore;
    public final TimeSource clock;
    /**
     * Guards reportBuilder and the started and finished flags. Both recordEvent and
     * sendAppIdMessage take it, and Java monitors are reentrant, so the nested call from
     * recordEvent does not block on itself.
     */
    public final Object lock = new Object();
    public final ActivityReportBuilder reportBuilder = ActivityReport.newBuilder();
    public boolean started = false;
    public boolean finished = false;

    public ActivityReporter(AdRequestSettings settings, AdSession sessionStore, TimeSource clock, EventSender sender, ScheduledExecutorService scheduler) {
        this.settings = settings;
        this.sessionStore = sessionStore;
        this.clock = clock;
        this.sender = sender;
        this.scheduler = scheduler;
    }

    @Override
    public final void onStepNine() {
        this.recordEvent(9);
    }

    @Override
    public final void onStepEight() {
        this.recordEvent(8);
    }

    @Override
    public final void onStepFive() {
        this.recordEvent(5);
    }

    @Override
    public final void onIgnoredStep() {
    }

    @Override
    public final void onIgnoredStep(int step) {
    }

    @Override
    public final void onStepSeven() {
        this.recordEvent(7);
    }

    @Override
    public final void onStepSix() {
        this.recordEvent(6);
    }

    @Override
    public final void onIgnoredNotice() {
    }

    @Override
    public final void onStepFour() {
        this.recordEvent(4);
    }

    @Override
    public final void onFinalStep() {
        this.recordEvent(10);
    }

    @Override
    public final void onStepThree() {
        this.recordEvent(3);
    }

    /**
     * Appends one event with the given code and the wall-clock time in milliseconds. Example: code
     * 10 first adds its own event, then sends a report that includes it, then sets finished, so
     * every later call returns at once.
     */
    public final void recordEvent(int eventCode) {
        synchronized (this.lock) {
            // Events that arrive before start or after the final report has been sent are dropped
            // without error.
            if (this.finished || !this.started) {
                return;
            }

            BaseAdapterWrapper report = this.reportBuilder;
            BaseAdapterWrapper event = ActivityEvent.newBuilder();
            // Throughout this code, copyOnWrite comes before every write to a builder's instance;
            // keep that pairing when adding fields.
            event.copyOnWrite();
            ((ActivityEvent) event.instance).setCode(eventCode);
            long now = System.currentTimeMillis();
            event.copyOnWrite();
            ((ActivityEvent) event.instance).setTimestamp(now);
            ActivityEvent builtEvent = (ActivityEvent) event.build();
            report.copyOnWrite();
            ((ActivityReport) report.instance).addEvent(builtEvent);
            // Code 10 ends the session: the collected report is sent once
            if (eventCode == 10) {
                this.sendAppIdMessage();
                this.finished = true;
            }
        }
    }

    public final void sendAppIdMessage() {
        synchronized (this.lock) {
            EventSender sender = this.sender;
            String appId = ((AdRequestData) this.settings.state.instance).appId;
            // Serializes the whole report and encodes it with flag 1, which is Base64.NO_PADDING.
            // The text keeps line wrapping but has no trailing padding.
            String activityBase64 = Base64.encodeToString(((ActivityReport) this.reportBuilder.build()).toByteArray(), 1);
            FlagDefinition flag = Flags.activityReportFlag;
            // The message goes out only when the activity-report flag reads true; otherwise the
            // report is built and thrown away.
            if ((Boolean) FlagRegistry.INSTANCE.reader.read(flag)) {
                EntrySetPolicyBase entry = sender.newEvent();
                entry.put("action", "pclma");
                entry.put("", activityBase64);
                entry.put("", appId);
                entry.send();
            }
        }
    }
}
