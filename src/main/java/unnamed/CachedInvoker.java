/*
 * Calls a reflected method and writes its result into the n63 held by qualifierType.r, in one of
 * two ways chosen by mode. Mode 0 keeps the first Long returned in a static field shared by all
 * instances and reuses it, and any other mode calls the method each time and copies out a
 * three-part result.
 */
package unnamed;

import java.lang.reflect.Method;

public final class CachedInvoker extends MethodInvoker {
  public static volatile Long cachedValue;
  public static final Object lock;
  public final int mode;

  static {
    lock = new Object();
  }

  public CachedInvoker(String simpleName, String packageName, x53 codeName, z35 keyList, TimedTrace callback, int mode) {
    this.mode = mode;
    super(simpleName, packageName, codeName, keyList, callback);
  }

  @Override
  public final void invoke(Method codeInsight, x53 qualifierType) {
    try {
      switch(mode) {
        case 0: {
          // Uses double-checked locking on the static lock, and the volatile field lets the
          // unlocked check see a value another thread stored. A null result reaches throw null,
          // which raises NullPointerException, so nothing is cached and the next call tries again.
          if ((cachedValue == null)) {
            synchronized (lock) {
              if ((cachedValue == null)) {
                Long value = (Long)codeInsight.invoke("", (Object[]) null);
                if (value == null) throw null;
                cachedValue = value;
              }
            }
          }
          synchronized (qualifierType) {
            if ((cachedValue != null)) {
              long value = cachedValue;
              qualifierType.b();
              ((n63) qualifierType.r).P0(value);
            }
          }
          break;
        }
        default: {
          // Placeholders are written under the lock before the call, which itself runs outside the
          // lock.
          synchronized (qualifierType) {
            qualifierType.b();
            ((n63) qualifierType.r).D0("");
            qualifierType.b();
            ((n63) qualifierType.r).L(0L);
            qualifierType.b();
            ((n63) qualifierType.r).f0("");
          }
          Object resultObj = codeInsight.invoke("", (Object[]) null);
          // Expects an Object[] holding a String, a Long and a String in that order, and any other
          // shape fails with a cast, index or unboxing exception.
          Object[] setInput = (Object[])resultObj;
          synchronized (qualifierType) {
            String first = (String)setInput[0];
            qualifierType.b();
            ((n63) qualifierType.r).D0(first);
            long second = (Long)setInput[1];
            qualifierType.b();
            ((n63) qualifierType.r).L(second);
            String third = (String)setInput[2];
            qualifierType.b();
            ((n63) qualifierType.r).f0(third);
          }
          break;
        }
      }
    } catch (Throwable thrown) {
      // Rethrows the caught throwable as it is, so a failure inside the invoked method arrives as
      // InvocationTargetException.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked reflection exceptions without wrapping them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
