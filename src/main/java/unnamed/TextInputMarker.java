/*
 * Declares an empty annotation type that carries no values and only marks code.
 */
package unnamed;

public @interface TextInputMarker {
}
