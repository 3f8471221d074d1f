/*
 * Holds every TypeRegistry value in a shared mutable set built at class load.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public abstract class SupportedTypes {
    public static final HashSet supportedTypes = new HashSet(Arrays.asList(TypeRegistry.INSTANCE.values()));
}
