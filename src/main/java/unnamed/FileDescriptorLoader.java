/*
 * Opens a content URI as a file descriptor: mode 0 yields the AssetFileDescriptor itself, and any
 * other mode yields the ParcelFileDescriptor taken from it. openFile, getDataClass and close3
 * switch on the same mode, so the type opened, the type reported and the type closed stay matched.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileDescriptorLoader extends ContentLoader {
	/**
	 * 0 selects AssetFileDescriptor results; any other value selects ParcelFileDescriptor.
	 */
	public final int mode;

	public FileDescriptorLoader(final ContentResolver resolver, final Uri uri, final boolean useMediaStoreApis, final int mode) {
		this.mode = mode;
		super(resolver, uri, useMediaStoreApis);
	}

	@Override
	public final void close3(final Object o) throws IOException {
		switch (this.mode) {
			case 0:
				((AssetFileDescriptor)o).close();
				break;
			default:
				((ParcelFileDescriptor)o).close();
				break;
		}
	}

	@Override
	public final Class getDataClass() {
		switch (this.mode) {
			case 0:
				return AssetFileDescriptor.class;
			default:
				return ParcelFileDescriptor.class;
		}
	}

	@Override
	public final Object openFile(final ContentResolver contentResolver, final Uri uri) throws FileNotFoundException {
		switch (this.mode) {
			case 0: {
				final AssetFileDescriptor descriptor;
				// The media-store route needs the flag, a MediaStore URI, SDK 30 or newer and
				// extension version 17 or newer; short-circuiting means the extension version is
				// read only on SDK 30 and up.
				if (this.useMediaStoreApis && UriUtils.isMediaStoreUri(uri) && Build.VERSION.SDK_INT >= 30 && BuildVersion.extensionVersion() >= 17) {
					descriptor = DocumentFileHelper.openAssetFileDescriptor(this.contentResolver, uri);
				}
				else {
					descriptor = this.contentResolver.openAssetFileDescriptor(uri, "");
				}
				// A null descriptor becomes a FileNotFoundException naming the URI, so callers
				// never receive null.
				if (descriptor == null) {
					throw new FileNotFoundException(UrlBuilder.concat(uri, "FileDescriptor is null for: "));
				}
				return descriptor;
			}
			default: {
				final AssetFileDescriptor descriptor2;
				if (this.useMediaStoreApis && UriUtils.isMediaStoreUri(uri) && Build.VERSION.SDK_INT >= 30 && BuildVersion.extensionVersion() >= 17) {
					descriptor2 = DocumentFileHelper.openAssetFileDescriptor(this.contentResolver, uri);
				}
				else {
					descriptor2 = this.contentResolver.openAssetFileDescriptor(uri, "");
				}
				if (descriptor2 == null) {
					throw new FileNotFoundException(UrlBuilder.concat(uri, "FileDescriptor is null for: "));
				}
				return descriptor2.getParcelFileDescriptor();
			}
		}
	}
}
