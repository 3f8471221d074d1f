/*
 * Plain mutable holder for image width, height, animation and alpha flags.
 */
package unnamed;

public final class ImageSizeInfo {
   public int width;
   public int height;
   public boolean isAnimated;
   public boolean hasAlpha;
}
