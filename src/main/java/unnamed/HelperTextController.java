/*
 * Manages the caption row under a TextInputLayout: a horizontal LinearLayout, built on first use,
 * that holds a weighted FrameLayout shared by error and helper texts, with any other views
 * appended beside it. captionState and pendingState use the codes 0 none, 1 error and 2 helper.
 * setIndicatorState moves from one state to another in one of two ways: it plays alpha and slide
 * animators built by addAnimators as a single AnimatorSet, or it flips visibility at once. It then
 * asks the input layout to refresh. refreshState clears the error and picks helper or nothing as
 * the next state.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatia.shipinfo.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public final class HelperTextController {
    /**
     * Set that is running the caption transition, kept so cancelAnimator can stop it; null until
     * the first animated change.
     */
    public AnimatorSet currentAnimator;
    public final Context context;
    public final TextInputLayout inputLayout;
    /**
     * Created together with indicatorFrame by the first addIndicatorView. It stays null until
     * then, and updatePaddings and removeIndicatorView check for that.
     */
    public LinearLayout captionLayout;
    /**
     * Count of views added to the row; removeIndicatorView hides the row with GONE when it drops
     * to zero.
     */
    public int captionCount;
    /**
     * Shared slot for views added with container index 0 or 1, stacked so they occupy the same
     * space.
     */
    public FrameLayout indicatorFrame;

    public boolean helperTextEnabled;
    public CharSequence helperText;
    public int helperTextStyle;
    public AppTextView helperView;
    public ColorStateList helperTextColor;
    public boolean errorEnabled;
    public CharSequence errorText;
    public int errorTextStyle;
    public AppTextView errorView;
    public ColorStateList errorTextColor;
    public Typeface captionTypeface;
    /**
     * Pixel distance an entering caption slides from: it starts at minus this value and ends at 0.
     */
    public final float captionTranslationY;
    public final int shortDuration;
    public final int mediumDuration;
    public final int fastDuration;
    public final TimeInterpolator emphasizedInterpolator;
    public final TimeInterpolator emphasizedDecelerateInterpolator;
    public final TimeInterpolator linearInterpolator;
    public CharSequence errorDescription;
    public int captionState;
    public int pendingState; // 0: defaultState, 1: error, 2: helper
    public int errorTextAppearance;

    public HelperTextController(TextInputLayout inputLayout) {
        Context context = inputLayout.getContext();
        this.context = context;
        this.inputLayout = inputLayout;
        captionTranslationY = context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
        shortDuration = MotionUtils.resolveDuration(context, R.attr.motionDurationShort4, 217);
        mediumDuration = MotionUtils.resolveDuration(context, R.attr.motionDurationMedium4, 167);
        fastDuration = MotionUtils.resolveDuration(context, R.attr.motionDurationShort4, 167);
        // Both emphasized interpolators read the same theme attribute and differ only in the
        // fallback argument: decelerate here, linear on the next resolve.
        emphasizedInterpolator = MotionUtils.resolveInterpolator(context, R.attr.motionEasingEmphasizedDecelerateInterpolator, MotionConstants.decelerate);
        LinearInterpolator linearInterpolator = MotionConstants.linear;
        emphasizedDecelerateInterpolator = MotionUtils.resolveInterpolator(context, R.attr.motionEasingEmphasizedDecelerateInterpolator, linearInterpolator);
        this.linearInterpolator = MotionUtils.resolveInterpolator(context, R.attr.motionEasingLinearInterpolator, linearInterpolator);
    }

    /**
     * Adds a caption view, building the row on first use. Index 0 or 1 puts the view in
     * indicatorFrame; any other index appends it after the frame at wrap-content size. Each call
     * shows the row and increments captionCount, so each view needs a matching removeIndicatorView
     * with the same index.
     */
    public final void addIndicatorView(AppTextView text, int text_container_index) {
        // The row and the frame are created together, so both being null means this is the first
        // add.
        if (captionLayout == null && indicatorFrame == null) {
            Context context = this.context;
            captionLayout = new LinearLayout(context);
            // Orientation 0 is horizontal, so the frame and any appended views sit side by side.
            captionLayout.setOrientation(0);
            TextInputLayout inputLayout = this.inputLayout;

            // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
            inputLayout.addView(captionLayout, -1, -2);
            indicatorFrame = new FrameLayout(context);

            // Width 0 with weight 1 lets the frame take all width left over after the wrap-content
            // views.
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
            captionLayout.addView(indicatorFrame, frameParams);
            // The paddings copy the EditText's, so they are applied here only when an EditText is
            // present.
            if (inputLayout.getEditText() != null) {
                updatePaddings();
            }
        }

        if (text_container_index != 0 && text_container_index != 1) {
            LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(-2, -2);
            captionLayout.addView(text, wrapParams);
        } else {
            indicatorFrame.setVisibility(android.view.View.VISIBLE);
            indicatorFrame.addView(text);
        }
        captionLayout.setVisibility(android.view.View.VISIBLE);
        captionCount++;
    }

    /**
     * Aligns the row with the EditText. When JsonElementWriter.isLargeFont is true, start, end and
     * top come from fixed dimension resources. Otherwise start and end copy the EditText's padding
     * and top uses the default resource. Bottom padding is always 0, and the method does nothing
     * until both the row and an EditText exist.
     */
    public final void updatePaddings() {
        if (captionLayout != null) {
            TextInputLayout inputLayout = this.inputLayout;
            if (inputLayout.getEditText() != null) {
                android.widget.EditText editText = inputLayout.getEditText();
                Context context = this.context;
                boolean fontIs1_3 = JsonElementWriter.isLargeFont(context);
                int start = fontIs1_3
                        ? context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal)
                        : editText.getPaddingStart();
                int top = fontIs1_3
                        ? context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_top)
                        : context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top);
                int end = fontIs1_3
                        ? context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal)
                        : editText.getPaddingEnd();
                captionLayout.setPaddingRelative(start, top, end, 0);
            }
        }
    }

    public final void cancelAnimator() {
        AnimatorSet animatorSet = currentAnimator;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    /**
     * Appends animators for one caption view if it is enabled and either entering or leaving. Here
     * previousCaptionState is the state being entered and currentCaptionState the one being left.
     * An entering view fades to alpha 1 over mediumDuration; a leaving view fades to 0 over
     * fastDuration with the linear interpolator. Example going from error (1) to helper (2):
     * helper waits fastDuration, then fades in and slides from -captionTranslationY to 0 over
     * shortDuration, while error fades out at once. Entering from state 0 gets neither the delay
     * nor the slide.
     */
    public final void addAnimators(
            ArrayList animators, boolean captionEnabled, AppTextView captionView, int captionViewState, int currentCaptionState, int previousCaptionState) {
        if (captionView != null && captionEnabled) {
            if (captionViewState == previousCaptionState || captionViewState == currentCaptionState) {
                boolean shown = previousCaptionState == captionViewState;
                float alpha = shown ? 1F : 0F;
                ObjectAnimator animator = ObjectAnimator.ofFloat(captionView, View.ALPHA, alpha);
                long duration = shown ? mediumDuration : fastDuration;
                animator.setDuration(duration);
                TimeInterpolator interpolator = shown ? emphasizedDecelerateInterpolator : linearInterpolator;
                animator.setInterpolator(interpolator);
                if (previousCaptionState == captionViewState && currentCaptionState != 0) {
                    animator.setStartDelay(fastDuration);
                }
                animators.add(animator);
                if (previousCaptionState == captionViewState && currentCaptionState != 0) {
                    float translationYStart = -captionTranslationY;
                    ObjectAnimator animator3 =
                            ObjectAnimator.ofFloat(captionView, View.TRANSLATION_Y, translationYStart, 0F);
                    animator3.setDuration(shortDuration);
                    animator3.setInterpolator(emphasizedInterpolator);
                    animator3.setStartDelay(fastDuration);
                    animators.add(animator3);
                }
            }
        }
    }

    /**
     * Maps 1 to errorView and 2 to helperView. Any other value, including 0, gives null, and
     * callers check for that before touching the view.
     */
    public final TextView getTextViewForState(int textViewState) {
        if (textViewState != 1) {
            if (textViewState != 2) {
                return null;
            }
            return helperView;
        }
        return errorView;
    }

    /**
     * Clears the error. It drops errorText and stops any running transition. If the error is shown
     * (captionState 1), pendingState becomes 2 when helper text is enabled and non-empty,
     * otherwise 0. It then moves from captionState to pendingState, animating only if
     * shouldAnimate allows it for the error view against empty text.
     */
    public final void refreshState() {
        errorText = null;
        cancelAnimator();
        if (captionState == 1) {
            if (helperTextEnabled && !TextUtils.isEmpty(helperText)) {
                pendingState = 2;
            } else {
                pendingState = 0;
            }
        }
        AppTextView errorView = this.errorView;
        boolean animate = shouldAnimate(errorView, "");
        setIndicatorState(captionState, pendingState, animate);
    }

    /**
     * Reverses addIndicatorView. Index 0 or 1 removes from indicatorFrame when the frame exists;
     * any other index removes from the row. captionCount drops whenever the row exists, even if
     * the view was not a child, and the row goes GONE at zero.
     */
    public final void removeIndicatorView(AppTextView text, int text_container_index) {
        if (captionLayout != null) {
            ViewGroup frame = null;
            if ((text_container_index == 0 || text_container_index == 1) && indicatorFrame != null) {
                frame = indicatorFrame;
            }
            ViewGroup layout = frame;
            if (layout == null) {
                captionLayout.removeView(text);
            } else {
                layout.removeView(text);
            }
            int i = captionCount - 1;
            captionCount = i;
            View layoutView = captionLayout;
            if (i == 0) {
                layoutView.setVisibility(android.view.View.GONE);
            }
        }
    }

    /**
     * True only if the input layout has been laid out and is enabled, and something would change:
     * pending and current state differ, no caption view is given, or its text differs from text.
     * Before the first layout this is false, so changes apply instantly.
     */
    public final boolean shouldAnimate(AppTextView captionView, CharSequence text) {
        View view = inputLayout;
        return view.isLaidOut() && view.isEnabled() &&
                (pendingState != captionState || captionView == null || !TextUtils.equals(captionView.getText(), text));
    }

    /**
     * Moves the caption from the first state to the second. Equal states return at once and skip
     * the input layout refresh too. The animated path hands both views to CaptionAnimatorListener
     * and leaves captionState unchanged here. The instant path shows the entered view at full
     * alpha, makes the left one INVISIBLE and stores the new state. Both paths end by calling t,
     * w(animate, false) and z on the input layout.
     */
    public final void setIndicatorState(int currentCaptionState, int previousCaptionState, boolean animate) {
        if (currentCaptionState == previousCaptionState) {
            return;
        }
        if (animate) {
            AnimatorSet set = new AnimatorSet();
            this.currentAnimator = set;
            ArrayList animators = new ArrayList();
            addAnimators(animators, helperTextEnabled, helperView, 2, currentCaptionState, previousCaptionState);
            addAnimators(animators, errorEnabled, errorView, 1, currentCaptionState, previousCaptionState);
            AccountTypes.playTogether(set, animators);
            TextView captionViewToHide = getTextViewForState(currentCaptionState);
            TextView captionViewToShow = getTextViewForState(previousCaptionState);
            CaptionAnimatorListener listener = new CaptionAnimatorListener(
                    this, previousCaptionState, captionViewToHide, currentCaptionState, captionViewToShow);
            set.addListener(listener);
            set.start();
        } else if (currentCaptionState != previousCaptionState) {
            if (previousCaptionState != 0) {
                TextView captionViewToShow = getTextViewForState(previousCaptionState);
                if (captionViewToShow != null) {
                    captionViewToShow.setVisibility(View.VISIBLE);
                    captionViewToShow.setAlpha(1.0f);
                }
            }
            if (currentCaptionState != 0) {
                TextView captionView = getTextViewForState(currentCaptionState);
                if (captionView != null) {
                    captionView.setVisibility(View.INVISIBLE);
                    int viewToHideState = 1;
                    // Only the error view's text is cleared when it is hidden instantly; helper
                    // text is kept.
                    if (currentCaptionState == viewToHideState) {
                        captionView.setText(null);
                    }
                }
            }
            captionState = previousCaptionState;
        }
        TextInputLayout otherView = inputLayout;
        otherView.t();
        otherView.w(animate, false);
        otherView.z();
    }
}
