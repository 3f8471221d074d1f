package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Objects;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.nearme.NearMeFragment;
import com.alvatia.shipinfo.ui.report.ReportFragment;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.alvatia.shipinfo.ui.reviews.NewReviewsFragment;
import com.alvatia.shipinfo.ui.reviews.RateAndInfoFragment;
import com.alvatia.shipinfo.ui.reviews.UserReviewFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Objects;

public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    private void persistJoined() {
        MapManagerBinding jobBinding = (MapManagerBinding) target;
        //noinspection SynchronizationOnLocalVariableOrMethodParameter
        synchronized ((ArrayDeque) jobBinding.items) {
            SharedPreferences.Editor editor = ((SharedPreferences) jobBinding.prefs).edit();

            StringBuilder sb = new StringBuilder();
            for (String string : (ArrayDeque<String>) jobBinding.items) {
                sb.append(string).append((String) jobBinding.separator);
            }

            editor.putString((String) jobBinding.key, sb.toString()).commit();
        }
    }

*/
    @Override
    public void run() {
        switch (kind) {
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            case 0: {
                // recreate through the main thread's relaunch hooks where they are available,
                // falling back to Activity.recreate()
                Activity activityToRecreate = (Activity) this.target;
                if (activityToRecreate.isFinishing()) {
                    break;
                }
                Handler mainHandler = RecreateHelper.mainHandler;
                Method relaunchMethod = RecreateHelper.relaunchMethod;
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 28) {
                    activityToRecreate.recreate();
                    break;
                }
                boolean needsRelaunch = sdkInt == 26 || sdkInt == 27;
                if ((!needsRelaunch || relaunchMethod != null)
                        && (RecreateHelper.performStopMethod != null || RecreateHelper.performStopFallbackMethod != null)) {
                    try {
                        Object token = RecreateHelper.tokenField.get(activityToRecreate);
                        if (token != null) {
                            Object mainThread = RecreateHelper.mainThreadField.get(activityToRecreate);
                            if (mainThread != null) {
                                Application application = activityToRecreate.getApplication();
                                RecreationCallbacks callbacks = new RecreationCallbacks(activityToRecreate);
                                application.registerActivityLifecycleCallbacks(callbacks);
                                mainHandler.post(new RecreateTokenTask(callbacks, 1, token));
                                try {
                                    if (needsRelaunch) {
                                        relaunchMethod.invoke(mainThread, token, null, null, 0, false, null, null, false, false);
                                    } else {
                                        activityToRecreate.recreate();
                                    }
                                } finally {
                                    mainHandler.post(new UnregisterCallbacksTask(application, 1, callbacks));
                                }
                                break;
                            }
                        }
                    } catch (Throwable ignored) {
                        // fall back to a plain recreate below
                    }
                }
                activityToRecreate.recreate();
                break;
            }

            case 1: {
                // advance every running spring animation by one frame
                FrameScheduler scheduler = (FrameScheduler) ((FrameScheduler) this.target).frameSource.scheduler;
                long frameTime = SystemClock.uptimeMillis();
                ArrayList callbacks = scheduler.callbacks;
                long currentTime = SystemClock.uptimeMillis();
                for (int i = 0; i < callbacks.size(); i++) {
                    SpringAnimationBase animation = (SpringAnimationBase) callbacks.get(i);
                    if (animation == null) {
                        continue;
                    }
                    SimpleMap delayedStartTimes = scheduler.delayedStartTimes;
                    Long startTime = (Long) delayedStartTimes.get(animation);
                    if (startTime != null) {
                        if (startTime >= currentTime) {
                            continue;
                        }
                        delayedStartTimes.remove(animation);
                    }
                    long lastFrameTime = animation.lastFrameTime;
                    if (lastFrameTime == 0L) {
                        animation.lastFrameTime = frameTime;
                        animation.setPropertyValue(animation.value);
                        continue;
                    }
                    animation.lastFrameTime = frameTime;
                    float durationScale = SpringAnimationBase.getHandler().durationScale;
                    long deltaTime = durationScale == 0.0F
                            ? Integer.MAX_VALUE
                            : (long) ((frameTime - lastFrameTime) / durationScale);
                    boolean endRequested = animation.endRequested;
                    float pendingPosition = animation.pendingFinalPosition;
                    boolean finished;
                    if (endRequested) {
                        if (pendingPosition != Float.MAX_VALUE) {
                            animation.spring.finalPosition = pendingPosition;
                            animation.pendingFinalPosition = Float.MAX_VALUE;
                        }
                        animation.value = (float) animation.spring.finalPosition;
                        animation.velocity = 0.0F;
                        animation.endRequested = false;
                        finished = true;
                    } else {
                        SpringModel spring = animation.spring;
                        float value = animation.value;
                        float velocity = animation.velocity;
                        if (pendingPosition != Float.MAX_VALUE) {
                            long halfDelta = deltaTime / 2L;
                            SpringState halfState = spring.update(value, velocity, halfDelta);
                            SpringModel pendingSpring = animation.spring;
                            pendingSpring.finalPosition = animation.pendingFinalPosition;
                            animation.pendingFinalPosition = Float.MAX_VALUE;
                            SpringState state = pendingSpring.update(halfState.value, halfState.velocity, halfDelta);
                            animation.value = state.value;
                            animation.velocity = state.velocity;
                        } else {
                            SpringState state = spring.update(value, velocity, deltaTime);
                            animation.value = state.value;
                            animation.velocity = state.velocity;
                        }
                        animation.value = Math.max(animation.value, -Float.MAX_VALUE);
                        animation.value = Math.min(animation.value, Float.MAX_VALUE);
                        float clampedValue = animation.value;
                        float currentVelocity = animation.velocity;
                        SpringModel currentSpring = animation.spring;
                        if (Math.abs(currentVelocity) < currentSpring.velocityThreshold
                                && Math.abs(clampedValue - (float) currentSpring.finalPosition) < currentSpring.valueThreshold) {
                            animation.value = (float) animation.spring.finalPosition;
                            animation.velocity = 0.0F;
                            finished = true;
                        } else {
                            finished = false;
                        }
                    }
                    animation.value = Math.min(animation.value, Float.MAX_VALUE);
                    animation.value = Math.max(animation.value, -Float.MAX_VALUE);
                    animation.setPropertyValue(animation.value);
                    if (finished) {
                        ArrayList endListeners = animation.endListeners;
                        animation.running = false;
                        FrameScheduler owner = SpringAnimationBase.getHandler();
                        owner.delayedStartTimes.remove(animation);
                        ArrayList ownerCallbacks = owner.callbacks;
                        int index = ownerCallbacks.indexOf(animation);
                        if (index >= 0) {
                            ownerCallbacks.set(index, null);
                            owner.listDirty = true;
                        }
                        animation.lastFrameTime = 0L;
                        for (int j = 0; j < endListeners.size(); j++) {
                            if (endListeners.get(j) != null) {
                                throw Failures.unexpectedListener(endListeners, j);
                            }
                        }
                        for (int j = endListeners.size() - 1; j >= 0; j--) {
                            if (endListeners.get(j) == null) {
                                endListeners.remove(j);
                            }
                        }
                    }
                }
                if (scheduler.listDirty) {
                    for (int i = callbacks.size() - 1; i >= 0; i--) {
                        if (callbacks.get(i) == null) {
                            callbacks.remove(i);
                        }
                    }
                    if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        ScaleListenerHolder listenerHolder = scheduler.scaleListenerHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) listenerHolder.listener);
                        listenerHolder.listener = null;
                    }
                    scheduler.listDirty = false;
                }
                if (callbacks.size() > 0) {
                    ChoreographerHolder frameProvider = scheduler.frameProvider;
                    TaskRunnable frameRunnable = scheduler.frameRunnable;
                    ((Choreographer) frameProvider.choreographer).postFrameCallback(new RunnableFrameCallback(frameRunnable));
                }
                break;
            }

            case 2:
                MaintenanceJob billingLifecycle = ((MaintenanceJob) this.target);
                BillingClientWrapper billingClientWrapper = billingLifecycle.billingClient;
                if (billingClientWrapper == null) {
                    Checks.fail("billingClient");
                }
                billingClientWrapper.connect(billingLifecycle);
                break;

            case 3:
                ((CarouselLayoutManager) this.target).o0();
                break;

            case 4:
                ((ListHelper) this.target).setEnabled(true);
                break;

            case 5:
                ((ToolbarHost) this.target).invalidateOptionsMenu();
                break;

            case 6:
                SearchHistoryAdapter adapter = ((SearchHistoryAdapter) this.target);

                final Runnable pendingAction = adapter.pendingAction;
                if (pendingAction != null) {
                    pendingAction.run();
                    adapter.pendingAction = null;
                }
                break;

            case 7:
                LifecycleDialog.invokeSuperOnBackPressed((LifecycleDialog) this.target);
                break;

            case 8:
                DropdownController ctrl = ((DropdownController) this.target);
                final boolean isPopupShowing = ctrl.dropdown.isPopupShowing();
                ctrl.updateState(isPopupShowing);
                ctrl.wasPopupShowing = isPopupShowing;
                break;

            case 9:
                final FontLoader fontLoader = ((FontLoader) this.target);

                //noinspection SynchronizationOnLocalVariableOrMethodParameter
                synchronized (fontLoader.lock) {
                    if (fontLoader.callback == null) {
                        return;
                    }
                }

                final FontInfo fontRequest;
                try {
                    FontInfo fetchedFonts = fontLoader.fetchFonts();
                    int resultCode = fetchedFonts.resultCode;
                    if (resultCode == 2) {
                        //noinspection SynchronizationOnLocalVariableOrMethodParameter
                        synchronized (fontLoader.lock) {
                            // the lock is only taken, nothing is done under it
                        }
                    }
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode  + ")");
                    }
                    fontRequest = fetchedFonts;
                } catch (Throwable t) {
                    //noinspection SynchronizationOnLocalVariableOrMethodParameter
                    synchronized (fontLoader.lock) {
                        if (fontLoader.callback != null) {
                            fontLoader.callback.onFailed(t);
                        }
                    }
                    fontLoader.fetchDone();
                    return;
                }

                try {
                    MetadataRepo metadataRepo;
                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                    try {
                        fontLoader.executor.getClass();
                        Typeface typeface;
                        LoaderCallback.beginTraceSection("TypefaceCompat.createFromFontInfo");
                        try {
                            typeface = TypefaceCompat.platform.createFromFontInfo(fontLoader.context, new FontInfo[]{fontRequest}, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = LicenseParser.mapFile(fontLoader.context, fontRequest.uri);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        Trace.beginSection("EmojiCompat.MetadataRepo.create");
                        try {
                            metadataRepo = new MetadataRepo(typeface, MetadataReader.read(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }

                    //noinspection SynchronizationOnLocalVariableOrMethodParameter
                    synchronized (fontLoader.lock) {
                        if (fontLoader.callback != null) {
                            fontLoader.callback.onLoaded(metadataRepo);
                        }
                    }
                    fontLoader.fetchDone();
                } catch (Throwable ex) {
                    //noinspection SynchronizationOnLocalVariableOrMethodParameter
                    synchronized (fontLoader.lock) {
                        if (fontLoader.callback != null) {
                            fontLoader.callback.onFailed(ex);
                        }
                    }
                    fontLoader.fetchDone();
                }
                break;

            case 10:
                LifecycleOwner lifecycleOwner = ((BaseFragment) target).lifecycleOwner;
                lifecycleOwner.savedStateRegistry.performRestore(((BaseFragment) target).pendingState);
                ((BaseFragment) target).pendingState = null;
                break;

            case 11:
                MaterialButton.a(((MaterialButton) target));
                break;

*/
            case 12:
                FleetFragment fleetFragment = ((FleetFragment) target);
                final Activity host12 = fleetFragment.getActivity();
                if (host12 != null) {
                    host12.setTitle(fleetFragment.getString(R.string.app_name) + ". " + fleetFragment.getString(R.string.my_fleet));
                }
                fleetFragment.refreshData();
                break;

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            case 13:
                FleetAdsHelper fleetAdsHelper = ((FleetAdsHelper) target);
                NavigationBinder binder = (NavigationBinder) fleetAdsHelper.contextOrHolder;
                if (binder != null) {
                    binder.bindNavigation(
                            (NavigationView) fleetAdsHelper.payload,
                            (NavigationView) fleetAdsHelper.keyOrExecutor, true);
                }
                break;

*/
            case 14:
                ((NearMeFragment) target).hideMapControls();
                break;

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            case 15:
                LifecycleTracker tracker = (LifecycleTracker) target;
                Lifecycle2 registry = tracker.registry;
                if (tracker.resumedCount == 0) {
                    tracker.pauseDispatchPending = true;
                    registry.handleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (tracker.startedCount == 0 && tracker.pauseDispatchPending) {
                    registry.handleEvent(LifecycleEvent.ON_STOP);
                    tracker.stopDispatchPending = true;
                }
                break;

            case 16:
                ((PendingWork) target).execute();
                break;
*/

            case 17:
                refreshData((RateAndInfoFragment) this.target);
                break;

            case 18:
                ReportFragment reportFragment = ((ReportFragment) target);
                final Activity host18 = reportFragment.getActivity();
                if (host18 != null) {
                    host18.setTitle(reportFragment.getString(R.string.report));
                }
                // A report opened on a vessel's screen fills its vessel field with that vessel.
                if (reportFragment.shipId != 0L) {
                    ((EditText) reportFragment.binding.editTextMultiLine).setText(String.valueOf(reportFragment.shipId));
                }
                break;

            case 19:
                VesselSearchFragment searchFragment = ((VesselSearchFragment) target);
                final Activity host = searchFragment.getActivity();
                if (host != null) {
                    host.setTitle(searchFragment.getString(R.string.app_name) + ". " + searchFragment.getString(R.string.search));
                }
                break;

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            case 20:
                persistJoined();
                break;

            case 21:
                SideSheetHolder holder = (SideSheetHolder) target;
                holder.settling = false;
                SideSheetBehavior<?> behavior21 = (SideSheetBehavior<?>) holder.sideSheet;

                // keep settling while the drag helper is still moving the sheet
                if (behavior21.y != null && behavior21.y.continueSettling()) {
                    holder.settleTo(holder.targetState);
                } else if (behavior21.x == 2) {
                    behavior21.x(holder.targetState);
                }
                break;

            case 22:
                ((TextInputLayout) target).u.requestLayout();
                break;

*/
            case 23:
                UserReviewFragment composeFragment = ((UserReviewFragment) target);
                final FragmentActivity host23 = composeFragment.getHostActivity();
                VesselInfoActivity vi;
                if (host23 instanceof VesselInfoActivity) {
                    vi = (VesselInfoActivity) host23;
                } else {
                    vi = null;
                }

                if (vi != null) {
                    vi.resetFragments();
                    vi.popEditFragment();
                    new Handler(Objects.requireNonNull(Looper.myLooper()))
                            .postDelayed(new TaskRunnable(24, vi), 200);
                }
                break;

            case 24:
                VesselInfoActivity vesselInfoActivity24 = ((VesselInfoActivity) target);
                Fragment fragment = vesselInfoActivity24.getCurrentFragment();
                if (fragment instanceof RateAndInfoFragment) {
                    refreshData((RateAndInfoFragment) fragment);
                }
                // the full reviews, when they are open over the page, reload too
                Fragment reviews = vesselInfoActivity24.getSupportFragmentManager().findFragmentByTag("REVIEWS");
                if (reviews instanceof NewReviewsFragment) {
                    ((NewReviewsFragment) reviews).loadData();
                }
                break;

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            case 25:
                final View target25 = (View) this.target;
                final Context context25 = target25.getContext();
                InputMethodManager imm = context25.getSystemService(InputMethodManager.class);
                imm.showSoftInput(target25, InputMethodManager.SHOW_IMPLICIT);
                break;

            case 26:
                ServiceIntentTask task = ((ServiceIntentTask) target);
                Log.w("FirebaseMessaging",  "Service took too long to process intent: " + task.intent.getAction() + " finishing.");
                task.taskSource.complete(null);
                break;

            default: {
                QueuedJob job = (QueuedJob) this.target;
                ((WorkQueue) job.queue).enqueue(new QueuedStep(25, job));
                break;
            }
*/
            default:
        }
    }

    private static void refreshData(RateAndInfoFragment fragment) {
        fragment.refreshData();
    }
}
