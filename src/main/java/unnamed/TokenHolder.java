/*
 * Wraps a TokenValue with value equality: equals compares the wrapped tokens with
 * TokenValue.equals, and hashCode uses the hash of the token's value field.
 */
package unnamed;

public final class TokenHolder {
    public final TokenValue token;

    static {
        new CapacityBuilder(10).build();
        String text = TimeUtil.DEFAULT_TEXT;
        Integer.toString(0, 36);
    }

    public TokenHolder(TokenValue token) {
        this.token = token;
    }

    @Override
    public final boolean equals(Object o) {
        return this == o || o instanceof TokenHolder && token.equals(
                ((TokenHolder) o).token);
    }

    @Override
    public final int hashCode() {
        return token.value.hashCode();
    }
}
