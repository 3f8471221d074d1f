/*
 * Decodes either a ByteBuffer (mode 0) or a ParcelFileDescriptor (any other mode): a() accepts or
 * rejects a source, and b() wraps it in a gt4 reader built from the n20 fields c and d, then calls
 * n20.a with n20.j.
 */
package unnamed;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

public final class BufferOrDescriptorDecoder implements vl1 {
   // 0: ByteBuffer source, otherwise: ParcelFileDescriptor source
   public final int mode;
   public final n20 decoders;

   public BufferOrDescriptorDecoder(n20 decoders, int mode) {
      this.mode = mode;
      this.decoders = decoders;
   }

   @Override
   public final boolean a(Object source, wa1 options) {
      switch(this.mode) {
         case 0:
            // Buffers are always accepted.
            return true;
         default:
            // Descriptors are refused on devices with one specific build fingerprint, and on two
            // named manufacturers when larger than 536870912 bytes (512 MiB).
            return (!"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && !"HONOR".equalsIgnoreCase(Build.MANUFACTURER)
                  || ((ParcelFileDescriptor)source).getStatSize() <= 536870912L)
               && !"robolectric".equals(Build.FINGERPRINT);
      }
   }

   @Override
   public final sl1 b(Object fd, int width, int height, wa1 options) {
      switch(this.mode) {
         case 0: {
            ByteBuffer byteBuffer = (ByteBuffer)fd;
            n20 decoders = this.decoders;
            gt4 reader = new gt4(byteBuffer, decoders.d, decoders.c, 12);
            return decoders.a(reader, width, height, options, n20.j);
         }
         default: {
            ParcelFileDescriptor descriptor = (ParcelFileDescriptor)fd;
            n20 decoders = this.decoders;
            gt4 reader = new gt4(descriptor, decoders.d, decoders.c);
            return decoders.a(reader, width, height, options, n20.j);
         }
      }
   }
}
