/*
 * Client-side binder proxy that forwards onUserEarnedReward to a remote callback by writing the
 * reward item into a parcel and sending it as transaction code 4.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RewardedCallbackStub extends BinderProxy2 implements RewardedCallback {
    public RewardedCallbackStub(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback", 6);
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, rewardItem);
        transactAndReadException(parcel, 4);
    }
}
