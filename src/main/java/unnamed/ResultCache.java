/*
 * One process-wide concurrent map with raw key and value types, shared through a static field.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ResultCache {
  public static final ConcurrentHashMap cache =
      new ConcurrentHashMap<>();
}
