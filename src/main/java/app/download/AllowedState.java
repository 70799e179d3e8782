/*
 * Singleton update state with no data: equality depends on type alone, so any AllowedState
 * instance equals INSTANCE, and the hash and text form never vary.
 */
package app.download;

public final class AllowedState extends UpdateState {
   public static final AllowedState INSTANCE = new AllowedState();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AllowedState)) {
         return false;
      } else {
         AllowedState state = (AllowedState)other;
         return true;
      }
   }

   public int hashCode() {
      return -793334368;
   }

   public String toString() {
      return "Allowed";
   }
}
