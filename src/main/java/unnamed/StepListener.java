/*
 * Two callbacks: one receives an int index, one takes no arguments.
 */
package unnamed;

public interface StepListener {
    void onStepChanged(int index);

    void onReset();
}
