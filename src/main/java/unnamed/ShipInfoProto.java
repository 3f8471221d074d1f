/*
 * Protobuf-lite style message with an enum kind, a string name and a bytes field, backed by a
 * shared default instance that is registered when the class loads. kind is stored as the wire
 * numbers 0 to 4, while the accessor returns positions 1 to 5, with 6 standing for any
 * unrecognized stored number. dynamicMethod answers the runtime's per-operation requests and
 * creates the parser lazily, once, under a class lock.
 */
package unnamed;

public final class ShipInfoProto extends AdapterOwner {
   private static volatile ProtoParser PARSER;
   private static final ShipInfoProto DEFAULT_INSTANCE = new ShipInfoProto();
   private int kind;
   private String name = "";
   private CodedInputStream bytes = CodedInputStream.EMPTY;

   static {
      AdapterOwner.registerDefaultInstance(ShipInfoProto.class, DEFAULT_INSTANCE);
   }

   public static ScopedStateHolder newBuilder() {
      return (ScopedStateHolder)DEFAULT_INSTANCE.newMutableInstance();
   }

   public static ShipInfoProto getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final CodedInputStream getBytes() {
      return this.bytes;
   }

   /**
    * Stored values 0 to 4 map to 1 to 5; for example, a stored 3 returns 4. Any other stored value
    * returns 6.
    */
   public final int getKindNumber() {
      int kind = this.kind;
      int number = 1;
      if(kind != 0) {
         number = 2;
         if(kind != 1) {
            number = 3;
            if(kind != 2) {
               number = 4;
               if(kind != 3) {
                  if(kind != 4) {
                     number = 0;
                  } else {
                     number = 5;
                  }
               }
            }
         }
      }

      if(number == 0) {
         return 6;
      }

      return number;
   }

   public final void setName(String name) {
      // getClass rejects null with a NullPointerException, so name never becomes null.
      name.getClass();
      this.name = name;
   }

   public final void setBytes(CodedInputStream bytes) {
      bytes.getClass();
      this.bytes = bytes;
   }

   /**
    * Inverse of getKindNumber: 5 stores 4 and 1 stores 0. 6 reports an error and stores 0, and
    * values outside 1 to 6 throw.
    */
   public final void setKind(int kind) {
      int value;
      if(kind != 6) {
         switch(kind) {
         case 1:
            value = 0;
            break;
         case 2:
            value = 1;
            break;
         case 3:
            value = 2;
            break;
         case 4:
            value = 3;
            break;
         case 5:
            value = 4;
            break;
         case 6:
            value = -1;
            break;
         default:
            throw null;
         }
      } else {
         ProtoErrors.report("Can't get the number of an unknown enum value.");
         value = 0;
      }

      this.kind = value;
   }

   @Override
   public final Object dynamicMethod(int method, AdapterOwner other) {
      switch(Logger3.methodKind(method)) {
      case 0:
         return (byte)1;
      case 2:
         Object[] objects = new Object[]{"", "", ""};
         return new RawMessageInfo3(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new ShipInfoProto();
      case 4:
         return new ScopedStateHolder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // Double-checked locking on the volatile PARSER field. The unlocked read skips the lock
         // once PARSER is set, and the second read inside the lock stops two parsers from being
         // created.
         ProtoParser parser = PARSER;
         if(parser == null) {
            synchronized(ShipInfoProto.class) {
               parser = PARSER;
               if(parser == null) {
                  parser = new DefaultProtoParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      default:
         throw null;
      }
   }

   public final String getName() {
      return this.name;
   }
}
