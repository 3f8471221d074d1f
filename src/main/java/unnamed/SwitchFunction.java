/*
 * Holds three captured objects and a tag that picks what apply does with them. Tag 0 builds a v23
 * from the first object as a Context, filled from the input and the other two. Every other tag
 * casts the first object to dw3, runs one shared call sequence on it and returns U() of the third
 * object, whose expected type depends on the tag.
 */
package unnamed;

import android.content.Context;

public final class SwitchFunction implements e85 {
    public final Object first;

    public final Object second;

    public final Object third;

    public final int tag;

    public SwitchFunction(Object firstIn, Object secondIn, Object thirdIn, int tagIn) {
        tag = tagIn;
        first = firstIn;
        second = secondIn;
        third = thirdIn;
    }


    @Override
    public final Object apply(Object obj) {
        final Object third1 = third;
        final Object second1 = second;
        final Object first1 = first;
        int tag1 = tag;
        // Tags outside 0 to 2 take the default branch and expect a cz3, and a captured object of
        // the wrong type fails with ClassCastException.
        switch (tag1) {
            case 0: {
                ls4 input = (ls4) obj;
                v23 result = new v23((Context) first1);
                result.c = input.B;
                result.f = (String) input.C.toString();
                result.e = ((p82) second1).q;
                result.d = ((ys4) third1).g;
                return result;
            }
            case 1: {
                dw3 target = (dw3) first1;
                // n0 runs only when the ls4's M flag is set. c1 and onPause always follow, in that
                // order, before the third object's U() supplies the result.
                if (((ls4) second1).M) {
                    target.n0();
                }
                ny3 source = (ny3) third1;
                target.c1();
                target.onPause();
                return source.U();
            }
            case 2: {
                dw3 target = (dw3) first1;
                if (((ls4) second1).M) {
                    target.n0();
                }
                yy3 source = (yy3) third1;
                target.c1();
                target.onPause();
                return source.U();
            }
            default: {
                dw3 target = (dw3) first1;
                if (((ls4) second1).M) {
                    target.n0();
                }
                cz3 source = (cz3) third1;
                target.c1();
                target.onPause();
                return source.U();
            }
        }
    }
}
