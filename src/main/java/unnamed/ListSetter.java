/*
 * Builder step that makes sure its message can be changed, then replaces that message's types
 * list.
 */
package unnamed;

import java.util.ArrayList;

public final class ListSetter extends GeneratedBuilder {
   public final void setTypes(ArrayList value) {
      this.ensureMutable();
      ((GeneratedMessageBase) this.message).setTypes(value);
   }

   public ListSetter(BaseMessage message) {
      super(message);
   }
}
