/*
 * Client-side binder proxy for the media content interface; getMediaContent sends transaction code
 * 4 with an empty request and wraps the reply.
 */
package unnamed;

import android.os.IBinder;

public final class MediaContentProxy extends BinderProxy2 implements MediaContentInterface {
   public MediaContentProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.formats.client.IMediaContent", 6);
   }

   @Override
   public final FragmentResult getMediaContent() {
      return HashMixer.wrap(this.transactAndRead(this.createParcel(), 4));
   }
}
