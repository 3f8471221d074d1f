/*
 * Parcelable result of resolving an account: it carries a version, an optional account accessor
 * binder, the account result and two flags. equals compares the accounts first, then turns each
 * side's binder into an accessor and compares those; version and flags play no part. writeToParcel
 * writes the five fields in order as numbered entries inside one object header.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResolveAccountResponse extends SafeParcelableBase {
    /**
     * Creator that Android's Parcelable machinery uses to read instances back from a parcel.
     */
    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new IndexedCreator(18);

    public final int versionCode;

    /**
     * Raw binder that may be null; equals turns it into an accessor only for comparison.
     */
    public final IBinder accountAccessorBinder;

    public final AccountResult account;

    public final boolean saveDefaultAccount;

    public final boolean fromCrossClientAuth;

    public ResolveAccountResponse(int versionCode, IBinder accountAccessorBinder, AccountResult account, boolean saveDefaultAccount, boolean fromCrossClientAuth) {
        this.versionCode = versionCode;
        this.accountAccessorBinder = accountAccessorBinder;
        this.account = account;
        this.saveDefaultAccount = saveDefaultAccount;
        this.fromCrossClientAuth = fromCrossClientAuth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ResolveAccountResponse)) {
                return false;
            }
            ResolveAccountResponse resolveAccountResponse = (ResolveAccountResponse) obj;
            if (!this.account.equals(resolveAccountResponse.account)) {
                return false;
            }
            IBinder iBinder = this.accountAccessorBinder;
            AccountAccessor accountAccessor = null;
            AccountAccessor ownAccessor;
            // A null binder leaves this side's accessor null for the comparison below.
            if (iBinder == null) {
                ownAccessor = null;
            } else {
                int i = GmsVersion.VERSION;
                // queryLocalInterface returns the in-process implementation when the binder is
                // local and null otherwise, in which case a proxy is wrapped around the binder.
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                if (queryLocalInterface instanceof AccountAccessor) {
                    ownAccessor = (AccountAccessor) queryLocalInterface;
                } else {
                    ownAccessor = new AccountAccessorProxy(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
                }
            }
            IBinder iBinder2 = resolveAccountResponse.accountAccessorBinder;
            if (iBinder2 != null) {
                int i2 = GmsVersion.VERSION;
                IInterface queryLocalInterface2 = iBinder2.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                if (queryLocalInterface2 instanceof AccountAccessor) {
                    accountAccessor = (AccountAccessor) queryLocalInterface2;
                } else {
                    accountAccessor = new AccountAccessorProxy(iBinder2, "com.google.android.gms.common.internal.IAccountAccessor", 2);
                }
            }
            if (!AppUtils.objectsEqual(ownAccessor, accountAccessor)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position is needed by finishObjectHeader to close the object once all
        // fields are written.
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Field 1 header with a size of 4, matching the single int written next; fields 4 and 5
        // follow the same pattern with booleans stored as 1 or 0.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        ParcelWriter.writeBinder(parcel, 2, this.accountAccessorBinder);
        // The parcel flags passed in are forwarded to the nested account.
        ParcelWriter.writeParcelable(parcel, 3, this.account, i);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.saveDefaultAccount ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.fromCrossClientAuth ? 1 : 0);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
