/*
 * Window insets listener that compares each incoming snapshot with the last one per single-bit
 * inset type and animates the view between them when any type grew or shrank. lastInsets is the
 * shared state: the constructor seeds it, and it is replaced by the new snapshot on every path
 * except the matching-tag early return, while every path returns the consumed insets. When a
 * change is found, the view gets the new insets at once, an InsetsAnimator and a 0-to-1
 * ValueAnimator are set up with update and end listeners, and the start is handed to
 * ViewPostHelper.post.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import java.util.Objects;
import java.util.WeakHashMap;

public final class InsetsAnimationListener implements View.OnApplyWindowInsetsListener {
    public final TagHolder tagHolder;
    public InsetsSnapshot lastInsets;

    /**
     * Builds the starting snapshot from the view's current insets with the builder for the running
     * SDK level; lastInsets stays null if the view reports none.
     */
    public InsetsAnimationListener(View target, TagHolder tagHolder){
        this.tagHolder = tagHolder;
        WeakHashMap weakHashMap = ViewStateStore.tags;
        InsetsSnapshot compat = ViewInsetsHelper.getInsets(target);
        InsetsBuilder builder = null;
        if (compat != null) {
            int i = Build.VERSION.SDK_INT;
            if (i >= 36) {
                builder = new InsetsBuilderApi36(compat);
            } else if (i >= 35) {
                builder = new InsetsBuilderApi35(compat);
            } else if (i >= 34) {
                builder = new InsetsBuilderApi34(compat);
            } else if (i >= 31) {
                builder = new InsetsBuilderApi31(compat);
            } else if (i >= 30) {
                builder = new InsetsBuilderApi30(compat);
            } else if (i >= 29) {
                builder = new InsetsBuilderApi29(compat);
            } else {
                builder = new InsetsBuilderLegacy(compat);
            }
        }
        this.lastInsets = builder != null ? builder.build() : null;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // Before layout the snapshot is only recorded; no animation is set up.
        if (!view.isLaidOut()) {
            this.lastInsets = InsetsSnapshot.of(view, insets);
            return InsetsUtil.consume(view, insets);
        }

        InsetsSnapshot newInsets = InsetsSnapshot.of(view, insets);
        WindowInsetsDetail newDetail = newInsets.detail;

        if (lastInsets == null) {
            // If the insets haven't been set yet, read them from the view
            lastInsets = ViewInsetsHelper.getInsets(view);
        }

        if (lastInsets == null) {
            // If we still don't have any insets, we'll just set and consume
            lastInsets = newInsets;
            return InsetsUtil.consume(view, insets);
        }

        // If there is a tag set, and it's equal to the new insets, we
        // should just consume the insets
        TagHolder tagHolder = InsetsUtil.getTag(view);
        if (tagHolder != null && Objects.equals(tagHolder.tag, newInsets)) {
            return InsetsUtil.consume(view, insets);
        }

        // Calculate types of insets that have changed
        int[] showTypes = new int[1];
        // One-element arrays act as mutable accumulators for the show and hide bit masks.
        int[] hideTypes = new int[1];
        InsetsSnapshot oldInsets = lastInsets;
        // Covers the ten single-bit types 1, 2, 4 up to 512.
        for (int type = 1; type <= 512; type <<= 1) {
            InsetValues newInsetsForType = newDetail.getInsets(type);
            InsetValues oldInsetsForType = oldInsets.detail.getInsets(type);
            boolean grew = newInsetsForType.left > oldInsetsForType.left || newInsetsForType.top > oldInsetsForType.top || newInsetsForType.right > oldInsetsForType.right || newInsetsForType.bottom > oldInsetsForType.bottom;
            // True only when a type moved one way: some side grew and none shrank, or the reverse.
            // E.g. bottom going from 0 to 300 with other sides equal sets the show bit; growing on
            // one side while shrinking on another sets neither.
            boolean visibilityChanged = grew
                    != (newInsetsForType.left < oldInsetsForType.left || newInsetsForType.top < oldInsetsForType.top || newInsetsForType.right < oldInsetsForType.right || newInsetsForType.bottom < oldInsetsForType.bottom);
            if (visibilityChanged) {
                if (grew) {
                    showTypes[0] |= type;
                } else {
                    hideTypes[0] |= type;
                }
            }
        }

        int showingTypes = showTypes[0];
        int hidingTypes = hideTypes[0];
        int changeMask = showingTypes | hidingTypes;

        if (changeMask == 0) {
            // If no insets have changed, we'll just consume and return
            lastInsets = newInsets;
            return InsetsUtil.consume(view, insets);
        }

        InsetsSnapshot sourceInsets = lastInsets;

        Interpolator interpolator = null;
        // Order of precedence: showing bit 8, hiding bit 8, then showing or hiding any of bits 1,
        // 2, 4 and 512 in mask 0x207; with none of these the interpolator stays null.
        if ((showingTypes & 8) != 0) {
            interpolator = InsetsUtil.imeShowInterpolator;
        } else if ((hidingTypes & 8) != 0) {
            interpolator = InsetsUtil.imeHideInterpolator;
        } else if ((showingTypes & 0x207) != 0) {
            interpolator = InsetsUtil.systemShowInterpolator;
        } else if ((hidingTypes & 0x207) != 0) {
            interpolator = InsetsUtil.systemHideInterpolator;
        }

        // E.g. change mask 9 contains bit 8 and gives 160, mask 1 gives 250; the ValueAnimator
        // then copies this duration from the controller.
        long animDuration = (changeMask & 8) != 0 ? 160L : 250L;
        InsetsAnimator controller = new InsetsAnimator(changeMask, interpolator, animDuration);
        controller.controller.setProgress(0f);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f)
                .setDuration(controller.controller.getDuration());

        // Lower and upper bounds of the changed insets
        InsetValues newInsetsForType = newDetail.getInsets(changeMask);
        // Read over the whole change mask, so shown and hidden are the per-side minimum and
        // maximum of old and new; old bottom 0 and new bottom 300 give 0 and 300.
        InsetValues oldInsetsForType = sourceInsets.detail.getInsets(changeMask);
        InsetValues shown = InsetValues.of(
                Math.min(newInsetsForType.left, oldInsetsForType.left),
                Math.min(newInsetsForType.top, oldInsetsForType.top),
                Math.min(newInsetsForType.right, oldInsetsForType.right),
                Math.min(newInsetsForType.bottom, oldInsetsForType.bottom)
        );
        InsetValues hidden = InsetValues.of(
                Math.max(newInsetsForType.left, oldInsetsForType.left),
                Math.max(newInsetsForType.top, oldInsetsForType.top),
                Math.max(newInsetsForType.right, oldInsetsForType.right),
                Math.max(newInsetsForType.bottom, oldInsetsForType.bottom)
        );
        GoogleMapWrapper wrapper = new GoogleMapWrapper(shown, 20, hidden);

        InsetsUtil.applyInsets(view, newInsets, false);

        animator.addUpdateListener(new InsetsUpdateListener(controller, newInsets, sourceInsets, changeMask, view));
        animator.addListener(new AnimationEndListener(controller, view, 3));

        ViewPostHelper.post(view, new InsetsRunnable(view, controller, wrapper, animator));
        // The next call compares against these target insets.
        lastInsets = newInsets;
        return InsetsUtil.consume(view, insets);
    }
}
