/*
 * Server-side binder stub for a native app-install ad. onTransact maps each transaction code to a
 * read from the asset holder, a bundle forwarded to the ad engine, or the ad's id. It writes the
 * answer into reply after writeNoException, so the calling proxy sees a success header first.
 * Direct field reads on the asset holder run under its monitor, and touch and click forwarding run
 * under the engine's monitor.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;

import java.util.List;

public final class NativeAppInstallAdImpl extends BinderStub implements IInterface {
	public final AdAssets adHolder;
	public final String adId;
	public final AdEngine nativeAd;

	public NativeAppInstallAdImpl(final String adId, final AdEngine nativeAd, final AdAssets adHolder) {
		super("com.google.android.gms.ads.internal.formats.client.INativeAppInstallAd");
		this.adId = adId;
		this.nativeAd = nativeAd;
		this.adHolder = adHolder;
	}

	@Override
	public final boolean onTransact(final int code, final Parcel data, final Parcel reply) {
		final AdEngine nativeAd = this.nativeAd;
		final AdAssets adHolder = this.adHolder;
		switch (code) {
			case 2: {
				// Code 2 returns the engine wrapped as a binder object rather than any asset.
				final ObjectBinderWrapper wrapper = new ObjectBinderWrapper(nativeAd);
				reply.writeNoException();
				ParcelUtils.writeStrongInterface(reply, wrapper);
				break;
			}
			case 16: {
				final Bundle bundle = (Bundle)ParcelUtils.readTypedObject(data, Bundle.CREATOR);
				// Each bundle-taking code reads one optional Bundle and then requires the parcel
				// to be fully consumed.
				ParcelUtils.enforceNoDataAvail(data);
				synchronized (nativeAd) {
					nativeAd.delegate.handleTouch(bundle);
				}
				reply.writeNoException();
				break;
			}
			case 15: {
				final Bundle bundle2 = (Bundle)ParcelUtils.readTypedObject(data, Bundle.CREATOR);
				ParcelUtils.enforceNoDataAvail(data);
				// The boolean result is sent as an int, 1 for true and 0 for false.
				final boolean recorded = nativeAd.handleImpression(bundle2);
				reply.writeNoException();
				reply.writeInt(recorded ? 1 : 0);
				break;
			}
			case 14: {
				final Bundle bundle3 = (Bundle)ParcelUtils.readTypedObject(data, Bundle.CREATOR);
				ParcelUtils.enforceNoDataAvail(data);
				synchronized (nativeAd) {
					nativeAd.delegate.handleClick(bundle3);
				}
				reply.writeNoException();
				break;
			}
			case 19: {
				// Code 19 returns the id given at construction; no lock is taken because the field
				// is final.
				final String id = this.adId;
				reply.writeNoException();
				reply.writeString(id);
				break;
			}
			case 9: {
				final String store;
				synchronized (adHolder) {
					// Store and price are string assets looked up by key under the holder's lock.
					store = adHolder.getStringAsset("store");
				}
				reply.writeNoException();
				reply.writeString(store);
				break;
			}
			case 10: {
				final String price;
				synchronized (adHolder) {
					price = adHolder.getStringAsset("price");
				}
				reply.writeNoException();
				reply.writeString(price);
				break;
			}
			case 8: {
				final double starRating;
				synchronized (adHolder) {
					starRating = adHolder.starRating;
				}
				reply.writeNoException();
				reply.writeDouble(starRating);
				break;
			}
			case 17: {
				// AdChoices info, video controller, extras, call-to-action, body and headline come
				// from holder getters with no outer lock here.
				final AdChoicesInfo adChoicesInfo = adHolder.getAdChoicesInfo();
				reply.writeNoException();
				ParcelUtils.writeStrongInterface(reply, adChoicesInfo);
				break;
			}
			case 13: {
				final VideoControllerBinder videoController = adHolder.getVideoController();
				reply.writeNoException();
				ParcelUtils.writeStrongInterface(reply, videoController);
				break;
			}
			case 11: {
				final Bundle extras = adHolder.getExtras();
				reply.writeNoException();
				ParcelUtils.writeTypedObject(reply, extras);
				break;
			}
			case 12: {
				// Code 12 destroys the engine and writes only the no-exception header.
				nativeAd.destroy();
				reply.writeNoException();
				break;
			}
			case 7: {
				final String callToAction = adHolder.getCallToAction();
				reply.writeNoException();
				reply.writeString(callToAction);
				break;
			}
			case 6: {
				final ImageAsset image;
				synchronized (adHolder) {
					image = adHolder.icon;
				}
				reply.writeNoException();
				ParcelUtils.writeStrongInterface(reply, image);
				break;
			}
			case 5: {
				final String body = adHolder.getBody();
				reply.writeNoException();
				reply.writeString(body);
				break;
			}
			case 4: {
				final List images;
				synchronized (adHolder) {
					images = adHolder.images;
				}
				reply.writeNoException();
				// The image list is read under the lock but written to the reply after the lock is
				// released.
				reply.writeList(images);
				break;
			}
			case 3: {
				final String headline = adHolder.getHeadline();
				reply.writeNoException();
				reply.writeString(headline);
				break;
			}
			case 18: {
				final FragmentResult mediaContent;
				synchronized (adHolder) {
					mediaContent = adHolder.mediaContent;
				}
				reply.writeNoException();
				ParcelUtils.writeStrongInterface(reply, mediaContent);
				break;
			}
			default: {
				// Unrecognised codes return false, so the transaction is reported as unhandled.
				return false;
			}
		}
		return true;
	}
}
