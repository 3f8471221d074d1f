/*
 * Wraps a string id. DEFAULT_ID is zero written in base 36, which gives "0".
 */
package unnamed;

public final class Token {
  public static final String DEFAULT_ID;

  public final String id;

  static {
    DEFAULT_ID = Integer.toString(0, 36);
  }

  public Token(String id) {
    this.id = id;
  }
}
