/*
 * Holds a buffer, its id and a renderer so that a() can drop that buffer inside a
 * "dropVideoBuffer" trace section and then notify the renderer.
 */
package unnamed;

import android.os.Trace;

public final class lm2 {

  public final vk6 a;
  public final int b;

  public final om2 c;

  public lm2(
      om2 renderer, vk6 buffer, int bufferId, long renderTimeNs) {
    this.a = buffer;
    this.b = bufferId;
    this.c = renderer;
  }

  public final void a() {
    c.getClass();
    Trace.beginSection("dropVideoBuffer");
    a.F(b);
    Trace.endSection();
    c.z0(0, 1);
  }
}
