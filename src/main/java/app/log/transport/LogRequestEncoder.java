/*
 * Encodes a log request as one field, logRequest, holding its list of log events. The elements are
 * passed to the context to be encoded by the encoders registered for their types.
 */
package app.log.transport;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.List;

public final class LogRequestEncoder implements ObjectEncoder {
   public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
   public static final FieldDescriptor LOG_REQUEST_FIELD = FieldDescriptor.of("logRequest");

   @Override
   public void encode(Object value, Object target) throws IOException {
      // The value must actually be a LogRequest, and any other UpdateRequest subtype fails the
      // cast.
      UpdateRequest request = (UpdateRequest)value;
      ObjectEncoderContext context = (ObjectEncoderContext)target;
      List logEvents = ((LogRequest)request).logEvents;
      context.add(LOG_REQUEST_FIELD, logEvents);
   }
}
