package unnamed;

import androidx.transition.Slide;

/** AndroidX's Slide transition under the name the reviews page uses. */
public final class SlideTransition extends Slide {
}
