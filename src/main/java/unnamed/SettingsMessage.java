/*
 * Answers numbered requests in f with a marker byte, a jh6 over the default instance, a new
 * instance, an fm5 or the shared default.
 */
package unnamed;

public final class SettingsMessage extends ef6 {
  private int bitField0_;
  private boolean primaryProfileFlag_;
  private boolean secondaryProfileFlag_;

  @Override
  public final Object f(int methodId) {
    // methodId is shifted down by one, so 1 gives the byte 1, 3 the jh6, 4 a new instance, 5 the
    // fm5 and 6 the default. Ids 2, 7 and above, and any value below 1, reach throw null, which
    // raises NullPointerException.
    switch (methodId - 1) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
          Object[] objects = new Object[] {
            "",
            "",
            "",
          };
          String info =
              "";
          return new jh6(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new SettingsMessage();
      }
      case 4: {
        return new fm5(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
    }
    throw null;
  }

  private static final SettingsMessage DEFAULT_INSTANCE;

  static {
    // Created and passed to ef6.l when the class loads, before f can return it.
    DEFAULT_INSTANCE = new SettingsMessage();
    ef6.l(
      SettingsMessage.class, SettingsMessage.DEFAULT_INSTANCE);
  }
}
