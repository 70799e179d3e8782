/*
 * Object encoder that writes a client-info value as two named fields, clientType and
 * androidClientInfo, into the encoder context. The nested androidClientInfo value is handed to the
 * context, which encodes it with the encoder registered for its type.
 */
package app.log.transport;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ClientInfoEncoder implements ObjectEncoder {
   public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();
   public static final FieldDescriptor CLIENT_TYPE_FIELD = FieldDescriptor.of("clientType");
   public static final FieldDescriptor ANDROID_CLIENT_INFO_FIELD = FieldDescriptor.of("androidClientInfo");

   @Override
   public void encode(Object value, Object target) throws IOException {
      // value must be a ClientInfo instance, and a value of any other type fails one of these
      // casts with ClassCastException.
      ClientInfoRequest request = (ClientInfoRequest)value;
      ObjectEncoderContext context = (ObjectEncoderContext)target;
      ClientInfo info = (ClientInfo)request;
      context.add(CLIENT_TYPE_FIELD, info.clientType);
      context.add(ANDROID_CLIENT_INFO_FIELD, info.androidClientInfo);
   }
}
