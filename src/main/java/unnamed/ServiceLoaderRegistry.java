/*
 * Builds, once at class load, an unmodifiable list of service providers that holds a single new
 * ServiceProvider.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ServiceLoaderRegistry {
   public static final List<ServiceProvider> services;

   static {
      Iterator iterator;
      try {
         iterator = Arrays.asList(new ServiceProvider[]{new ServiceProvider()}).iterator();
      } catch (Throwable e) {
         // Any failure while constructing the provider is rethrown as a ServiceConfigurationError
         // that keeps the cause.
         throw new ServiceConfigurationError(e.getMessage(), e);
      }

      services = IterableUtils.toList(IterableUtils.fromIterator(iterator));
   }
}
