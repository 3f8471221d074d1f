/*
 * Applies the line height from a text appearance style to the view. setTextAppearance reads the
 * style, resolveDimensionPixelSize finds the first usable dimension among the given attribute
 * indexes, and that value becomes the line height.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.alvatia.shipinfo.R;

public final class LineHeightTextView extends AppTextView {
    /**
     * Indexes are tried in order until one yields a non-negative size. The result is -1 when none
     * does, including for an empty index list.
     */
    public static int resolveDimensionPixelSize(Context context, TypedArray typedArray, int... iArr) {
        int i = -1;
        for (int i2 = 0; i2 < iArr.length && i < 0; i2++) {
            int i3 = iArr[i2];
            TypedValue typedValue = new TypedValue();
            // An attribute reference is resolved against the theme
            if (typedArray.getValue(i3, typedValue) && typedValue.type == 2) {
                TypedArray themeArray = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                i = themeArray.getDimensionPixelSize(0, -1);
                themeArray.recycle();
            } else {
                i = typedArray.getDimensionPixelSize(i3, -1);
            }
        }
        return i;
    }

    @Override
    public final void setTextAppearance(Context context, int i) {
        super.setTextAppearance(context, i);
        // The whole step is skipped when textAppearanceLineHeightEnabled resolves false.
        if (RetryPolicy.resolveBoolean(R.attr.textAppearanceLineHeightEnabled, context, true)) {
            TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(i, MaterialStyleables.TEXT_APPEARANCE);
            // Index 2 of the style array is tried before index 4.
            int iResolveDimensionPixelSize = resolveDimensionPixelSize(getContext(), typedArrayObtainStyledAttributes, 2, 4);
            typedArrayObtainStyledAttributes.recycle();
            // A negative result leaves the current line height unchanged.
            if (iResolveDimensionPixelSize >= 0) {
                setLineHeight(iResolveDimensionPixelSize);
            }
        }
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
