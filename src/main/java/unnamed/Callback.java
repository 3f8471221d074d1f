package unnamed;

/**
 * Declares no members of its own beyond those of a61.
 */
public interface Callback extends a61 {
}
