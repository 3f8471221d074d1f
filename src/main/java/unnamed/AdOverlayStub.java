/*
 * Receives binder transactions for an ad overlay client and turns each numeric code into a call on
 * one of the abstract lifecycle or result methods that a subclass implements. onTransact reads a
 * code's arguments from the incoming parcel in a fixed order, calls the method, then writes a
 * no-exception header and any return value to the reply parcel. Codes outside 1 to 15 are not
 * handled here.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

public abstract class AdOverlayStub extends BaseBinder implements AdOverlayClient {
    public static final int FLAGS;

    static {
        FLAGS = 0;
    }

    public AdOverlayStub() {
        // The interface descriptor string is handed to the base binder, which keeps it for this
        // stub.
        super("com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    @Override // unnamed.BaseBinder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // Each case reads its arguments in the same order the sender wrote them; reordering the
        // reads would shift every later value.
        switch (i) {
            case 1: {
                Bundle bundle = (Bundle) ParcelHelper.createTyped(parcel, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                restoreState(bundle);
                parcel2.writeNoException();
                break;
            }
            case 2:
                onPause();
                parcel2.writeNoException();
                break;
            case 3:
                onDestroyView();
                parcel2.writeNoException();
                break;
            case 4:
                onDestroy();
                parcel2.writeNoException();
                break;
            case 5:
                onResume();
                parcel2.writeNoException();
                break;
            case 6: {
                Bundle bundle = (Bundle) ParcelHelper.createTyped(parcel, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                // Code 6 is the only one that sends data back besides a boolean: the subclass
                // fills the same bundle it received, and that bundle is written after the
                // no-exception header.
                saveState(bundle);
                parcel2.writeNoException();
                ParcelHelper.writeTyped(parcel2, bundle);
                return true;
            }
            case 7:
                onResumeRequested();
                parcel2.writeNoException();
                break;
            case 8:
                onCreateView();
                parcel2.writeNoException();
                break;
            case 9:
                onAttach();
                parcel2.writeNoException();
                break;
            case 10:
                onStart();
                parcel2.writeNoException();
                break;
            case 11: {
                // The boolean result travels as an int, 1 for true and 0 for false, written after
                // the header.
                int handled = handleBackPressed() ? 1 : 0;
                parcel2.writeNoException();
                ClassLoader classLoader = ParcelHelper.CLASS_LOADER;
                parcel2.writeInt(handled);
                break;
            }
            case 12: {
                int requestCode = parcel.readInt();
                int resultCode = parcel.readInt();
                // The intent is read after the two ints, so the sender must write requestCode,
                // then resultCode, then the intent.
                Intent intent = (Intent) ParcelHelper.createTyped(parcel, Intent.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                onActivityResult(requestCode, resultCode, intent);
                parcel2.writeNoException();
                break;
            }
            case 13: {
                // The wrapper arrives as a strong binder reference and is turned back into an
                // interface before the call.
                WrappedObject wrapper = WrapperStub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                onFragmentResult(wrapper);
                parcel2.writeNoException();
                break;
            }
            case 14:
                onStop();
                parcel2.writeNoException();
                break;
            case 15: {
                int requestCode = parcel.readInt();
                // Permissions and grant results come in as two separate arrays, read in this
                // order, and are passed on unchanged.
                String[] permissions = parcel.createStringArray();
                int[] grantResults = parcel.createIntArray();
                ParcelHelper.enforceNoDataAvail(parcel);
                onPermissionsResult(requestCode, permissions, grantResults);
                parcel2.writeNoException();
                break;
            }
            default:
                // Returning false tells the binder framework that this code was not handled here.
                return false;
        }
        return true;
    }
}
