/*
 * Abstract binder stub that sets DEFAULT_MODE to zero and passes null to its superclass.
 */
package unnamed;

public abstract class BaseConstants extends BinderStub implements ConstantsInterface {
   public static final int DEFAULT_MODE;

   static {
      DEFAULT_MODE = 0;
   }

   protected BaseConstants() {
      super(null);
   }
}
