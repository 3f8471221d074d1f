/*
 * Binder interface that delivers a single RewardItem through onResult.
 */
package unnamed;

import android.os.IInterface;

public interface ResultCallback extends IInterface {
    void onResult(RewardItem rewardItem);
}
