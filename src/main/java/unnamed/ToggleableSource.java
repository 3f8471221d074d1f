/*
 * Source that reports whether it is enabled and exposes its details.
 */
package unnamed;

public interface ToggleableSource {
   boolean isEnabled();

   SourceDetails getDetails();
}
