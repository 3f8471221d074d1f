/*
 * Turns an image input into a DecodedBitmap backed by a bitmap pool, in one of two modes fixed by
 * the constructor. The no-argument constructor (kind 0) takes ImageDecoder sources and decodes
 * them in decodeSource through a HeaderDecodedListener given the target size and options. The pool
 * constructor (kind 1) takes BitmapSource values and wraps the bitmap each already holds. handles
 * and decode both switch on kind, so a value must match the instance's mode.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public final class BitmapResourceDecoder implements SourceDecoder {

    public final int kind;

    public final BitmapCache bitmapPool;

    public BitmapResourceDecoder() {
        this.kind = 0;
        this.bitmapPool = new LockHolder(19);
    }

    // Functs

    /**
     * Decodes an image source into a bitmap resource
     */
    public DecodedBitmap decodeSource(
            ImageDecoder.Source source,
            int width,
            int height,
            DecodeOptions options
    ) throws IOException {

        Bitmap bitmap = ImageDecoder.decodeBitmap(source, new HeaderDecodedListener(width, height, options));

        // Level 2 is Log.VERBOSE, so the message (decoded size first, requested size second) is
        // built only when verbose logging is on for this tag.
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            String logStr = "Decoded ["
                    + bitmap.getWidth()
                    + "x"
                    + bitmap.getHeight()
                    + "] for ["
                    + width
                    + "x"
                    + height
                    + "]";

            Log.v("BitmapImageDecoder", logStr);
        }

        // The cast holds for the no-argument constructor's pool; on a pool-constructor instance
        // whose pool isn't a LockHolder it throws ClassCastException.
        var piece = new DecodedBitmap((LockHolder) bitmapPool, bitmap);

        return piece;
    }

    public BitmapResourceDecoder(BitmapCache bitmapPool) {
        this.kind = 1;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final boolean handles(Object value, DecodeOptions options) {
        switch (kind) {
            case 0:
                ApiCompat.checkSource(value);
                return true;
            default:
                // The cast throws ClassCastException for any other type, so true comes back only
                // for BitmapSource values.
                value = (BitmapSource) value;
                return true;
        }
    }

    @Override
    public final DecodedResource decode(Object value, int width, int height, DecodeOptions options) throws IOException {
        switch (kind) {
            case 0:
                ImageDecoder.Source source = (ImageDecoder.Source) value;
                return decodeSource(source, width, height, options);
            default:
                BitmapSource bitmapSource = (BitmapSource) value;

                Bitmap bitmap = bitmapSource.getBitmap();

                // A source holding no bitmap yields null instead of a resource.
                DecodedResource resource = bitmap == null ? null : new DecodedBitmap(bitmapPool, bitmap);

                return resource;
        }
    }
}
