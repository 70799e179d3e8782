/*
 * Reads the server's JSON reply for the single value nextRequestWaitMillis and wraps it in an
 * immutable value with equals, hashCode and toString. Parsing scans only top-level keys and
 * returns as soon as the wanted key is read, leaving the rest of the stream unread. The finally
 * block closes the JsonReader on every path, and that also closes the BufferedReader passed in.
 */
package app.log.transport;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {
   public final long nextRequestWaitMillis;

   public LogResponse(long nextRequestWaitMillis) {
      this.nextRequestWaitMillis = nextRequestWaitMillis;
   }

   public static LogResponse parse(BufferedReader reader) throws IOException {
      JsonReader jsonReader = new JsonReader(reader);
      try {
         jsonReader.beginObject();
         while (jsonReader.hasNext()) {
            if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
               // The value may arrive as a JSON string or as a number.
               if (jsonReader.peek() == JsonToken.STRING) {
                  // Long.parseLong throws NumberFormatException for text such as 12.5. That
                  // exception is not an IOException, so it leaves this method unwrapped.
                  long parsed = Long.parseLong(jsonReader.nextString());
                  return new LogResponse(parsed);
               }
               // nextLong fails on a fractional number such as 1.5 rather than rounding it.
               long value = jsonReader.nextLong();
               return new LogResponse(value);
            }
            jsonReader.skipValue();
         }
         // An object without the key, including an empty object, ends here.
         throw new IOException("Response is missing nextRequestWaitMillis field.");
      } finally {
         jsonReader.close();
      }
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof LogResponse) {
         long otherMillis = ((LogResponse)other).nextRequestWaitMillis;
         long millis = this.nextRequestWaitMillis;
         boolean same;
         if (millis == otherMillis) {
            same = true;
         } else {
            same = false;
         }

         return same;
      } else {
         return false;
      }
   }

   public int hashCode() {
      long millis = this.nextRequestWaitMillis;
      // The high and low 32 bits are folded as Long.hashCode does, then XORed with 1000003. For
      // example, 5 gives (0 ^ 5) ^ 1000003 = 1000006.
      return (int)(millis >>> 32 ^ millis) ^ 1000003;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LogResponse{nextRequestWaitMillis=");
      builder.append(this.nextRequestWaitMillis);
      builder.append("}");
      return builder.toString();
   }
}
