/*
 * Object encoder that writes network information as two named fields, networkType and
 * mobileSubtype, taken straight from a NetworkInfo value.
 */
package app.log.transport;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class NetworkInfoEncoder implements ObjectEncoder {
   public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();
   public static final FieldDescriptor NETWORK_TYPE_FIELD = FieldDescriptor.of("networkType");
   public static final FieldDescriptor MOBILE_SUBTYPE_FIELD = FieldDescriptor.of("mobileSubtype");

   @Override
   public void encode(Object value, Object target) throws IOException {
      // Callers must pass a NetworkInfo, and any other NetworkInfoRequest fails the second cast
      // with ClassCastException.
      NetworkInfoRequest request = (NetworkInfoRequest)value;
      ObjectEncoderContext context = (ObjectEncoderContext)target;
      NetworkInfo info = (NetworkInfo)request;
      context.add(NETWORK_TYPE_FIELD, info.networkType);
      context.add(MOBILE_SUBTYPE_FIELD, info.mobileSubtype);
   }
}
