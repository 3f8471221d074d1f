/*
 * Base for JSON tree nodes. It offers checked downcasts to object and primitive, which report a
 * mismatch through Check.failState. toString serialises the node with JsonElementWriter into a
 * StringBuilder, and typeName throws unless a subclass overrides it.
 */
package unnamed;

import java.io.IOException;

public abstract class JsonElement {
   public String typeName() {
      throw new UnsupportedOperationException(this.getClass().getSimpleName());
   }

   public final JsonObject getAsJsonObject() {
      JsonObject object;
      if (this instanceof JsonObject) {
         object = (JsonObject)this;
      } else {
         Check.failState("Not a JSON Object: " + this.toString());
         object = null;
      }

      return object;
   }

   public final JsonPrimitive getAsJsonPrimitive() {
      JsonPrimitive primitive;
      if (this instanceof JsonPrimitive) {
         primitive = (JsonPrimitive)this;
      } else {
         Check.failState("Not a JSON Primitive: " + this.toString());
         primitive = null;
      }

      return primitive;
   }

   @Override
   public final String toString() {
      String result;
      try {
         StringBuilder builder = new StringBuilder();
         JsonWriter writer = new JsonWriter(new WriterAdapter(2, builder));
         // The strictness field is set to 1 before anything is written, so it governs the whole
         // output.
         writer.strictness = 1;
         JsonElementWriter.write(writer, this);
         result = builder.toString();
      } catch (IOException e) {
         // An IOException is passed to Check.fail, and the method then returns null.
         Check.fail(e);
         result = null;
      }

      return result;
   }
}
