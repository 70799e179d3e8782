/*
 * Holds twelve nullable values describing a client device and build: an Integer sdkVersion and
 * eleven strings. EncoderConfigurator maps both AppSettings and this class to
 * AndroidClientInfoEncoder. equals checks the fields one by one, null-aware. hashCode mixes them
 * with a 1000003 multiply-and-XOR scheme, and toString prints them in braces. Nothing is validated
 * or normalised, so two descriptions of the same device match only when every string is identical,
 * including case.
 */
package app.log.transport;

public final class AndroidClientInfo extends AppSettings {
   public final Integer sdkVersion;
   public final String model;
   public final String hardware;
   public final String device;
   public final String product;
   public final String osBuild;
   public final String manufacturer;
   public final String fingerprint;
   public final String locale;
   public final String country;
   public final String mccMnc;
   public final String applicationBuild;

   /**
    * Every argument may be null, and nothing is checked, trimmed or converted.
    */
   public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild) {
      this.sdkVersion = sdkVersion;
      this.model = model;
      this.hardware = hardware;
      this.device = device;
      this.product = product;
      this.osBuild = osBuild;
      this.manufacturer = manufacturer;
      this.fingerprint = fingerprint;
      this.locale = locale;
      this.country = country;
      this.mccMnc = mccMnc;
      this.applicationBuild = applicationBuild;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         // Anything that is not an AppSettings, including null, returns false here.
         boolean isSettings = other instanceof AppSettings;
         boolean result = false;
         if (!isSettings) {
            return false;
         } else {
            // In this labelled block, a mismatched sdkVersion breaks out to the final return
            // false, while every later field returns false directly. Both routes give the same
            // answer.
            fields: {
               AppSettings settings = (AppSettings)other;
               Integer sdk = this.sdkVersion;
               // A null on both sides counts as a match, and null against a value does not.
               // Otherwise Integer.equals compares the numbers, so two separate Integer objects
               // holding 33 are equal.
               if (sdk == null) {
                  if (((AndroidClientInfo)settings).sdkVersion != null) {
                     break fields;
                  }
               } else if (!sdk.equals(((AndroidClientInfo)settings).sdkVersion)) {
                  break fields;
               }

               String value = this.model;
               if (value == null) {
                  if (((AndroidClientInfo)settings).model != null) {
                     return false;
                  }
               } else if (!value.equals(((AndroidClientInfo)settings).model)) {
                  return false;
               }

               value = this.hardware;
               if (value == null) {
                  if (((AndroidClientInfo)settings).hardware != null) {
                     return false;
                  }
               } else if (!value.equals(((AndroidClientInfo)settings).hardware)) {
                  return false;
               }

               value = this.device;
               if (value == null) {
                  if (((AndroidClientInfo)settings).device != null) {
                     return false;
                  }
               } else if (!value.equals(((AndroidClientInfo)settings).device)) {
                  return false;
               }

               value = this.product;
               if (value == null) {
                  if (((AndroidClientInfo)settings).product != null) {
                     return false;
                  }
               } else if (!value.equals(((AndroidClientInfo)settings).product)) {
                  return false;
               }

               value = this.osBuild;
               if (value == null) {
                  if (((AndroidClientInfo)settings).osBuild != null) {
                     return false;
                  }
               } else if (!value.equals(((AndroidClientInfo)settings).osBuild)) {
                  return false;
               }

               value = this.manufacturer;
               if (value == null) {
                  if (((AndroidClientInfo)settings).manufacturer != null) {
                     return false;
                  }
               } else if (!value.equals(((AndroidClientInfo)settings).manufacturer)) {
                  return false;
               }

               value = this.fingerprint;
               if (value == null) {
                  if (((AndroidClientInfo)settings).fingerprint != null) {
                     return false;
                  }
               } else if (!value.equals(((AndroidClientInfo)settings).fingerprint)) {
                  return false;
               }

               value = this.locale;
               if (value == null) {
                  if (((AndroidClientInfo)settings).locale != null) {
                     return false;
                  }
               } else if (!value.equals(((AndroidClientInfo)settings).locale)) {
                  return false;
               }

               value = this.country;
               if (value == null) {
                  if (((AndroidClientInfo)settings).country != null) {
                     return false;
                  }
               } else if (!value.equals(((AndroidClientInfo)settings).country)) {
                  return false;
               }

               value = this.mccMnc;
               if (value == null) {
                  if (((AndroidClientInfo)settings).mccMnc != null) {
                     return false;
                  }
               } else if (!value.equals(((AndroidClientInfo)settings).mccMnc)) {
                  return false;
               }

               value = this.applicationBuild;
               if (value == null) {
                  if (((AndroidClientInfo)settings).applicationBuild != null) {
                     return false;
                  }
               } else if (!value.equals(((AndroidClientInfo)settings).applicationBuild)) {
                  return false;
               }

               // Reached only when all twelve fields matched.
               result = true;
               return result;
            }
         }

         return false;
      }
   }

   public int hashCode() {
      Integer sdk = this.sdkVersion;
      int zero = 0;
      int fieldHash;
      if (sdk == null) {
         fieldHash = 0;
      } else {
         fieldHash = sdk.hashCode();
      }

      // The hash starts from 1000003. For each field in declaration order it XORs in that field's
      // hash (0 when null) and multiplies by 1000003, except that applicationBuild, the last
      // field, is XORed with no final multiply. int overflow wraps as Java defines, so the result
      // is deterministic. Two objects that differ only in applicationBuild have hashes whose XOR
      // equals the XOR of the two applicationBuild hashes.
      int result = (fieldHash ^ 1000003) * 1000003;
      String value = this.model;
      if (value == null) {
         fieldHash = 0;
      } else {
         fieldHash = value.hashCode();
      }

      fieldHash = (result ^ fieldHash) * 1000003;
      value = this.hardware;
      // From here the two locals swap roles: result holds the current field's hash and fieldHash
      // the running value. The mccMnc step then stores the running value back in result.
      if (value == null) {
         result = 0;
      } else {
         result = value.hashCode();
      }

      fieldHash = (fieldHash ^ result) * 1000003;
      value = this.device;
      if (value == null) {
         result = 0;
      } else {
         result = value.hashCode();
      }

      fieldHash = (fieldHash ^ result) * 1000003;
      value = this.product;
      if (value == null) {
         result = 0;
      } else {
         result = value.hashCode();
      }

      fieldHash = (fieldHash ^ result) * 1000003;
      value = this.osBuild;
      if (value == null) {
         result = 0;
      } else {
         result = value.hashCode();
      }

      fieldHash = (fieldHash ^ result) * 1000003;
      value = this.manufacturer;
      if (value == null) {
         result = 0;
      } else {
         result = value.hashCode();
      }

      fieldHash = (fieldHash ^ result) * 1000003;
      value = this.fingerprint;
      if (value == null) {
         result = 0;
      } else {
         result = value.hashCode();
      }

      fieldHash = (fieldHash ^ result) * 1000003;
      value = this.locale;
      if (value == null) {
         result = 0;
      } else {
         result = value.hashCode();
      }

      fieldHash = (fieldHash ^ result) * 1000003;
      value = this.country;
      if (value == null) {
         result = 0;
      } else {
         result = value.hashCode();
      }

      fieldHash = (fieldHash ^ result) * 1000003;
      value = this.mccMnc;
      if (value == null) {
         result = 0;
      } else {
         result = value.hashCode();
      }

      result = (fieldHash ^ result) * 1000003;
      value = this.applicationBuild;
      // zero only resets fieldHash, so a null applicationBuild contributes 0 to the last XOR.
      fieldHash = zero;
      if (value != null) {
         fieldHash = value.hashCode();
      }

      return fieldHash ^ result;
   }

   public String toString() {
      // The format is AndroidClientInfo{sdkVersion=..., ..., applicationBuild=...}, with null
      // fields printed as null, in the same field order as equals and hashCode.
      StringBuilder builder = new StringBuilder();
      builder.append("AndroidClientInfo{sdkVersion=");
      builder.append(this.sdkVersion);
      builder.append(", model=");
      builder.append(this.model);
      builder.append(", hardware=");
      builder.append(this.hardware);
      builder.append(", device=");
      builder.append(this.device);
      builder.append(", product=");
      builder.append(this.product);
      builder.append(", osBuild=");
      builder.append(this.osBuild);
      builder.append(", manufacturer=");
      builder.append(this.manufacturer);
      builder.append(", fingerprint=");
      builder.append(this.fingerprint);
      builder.append(", locale=");
      builder.append(this.locale);
      builder.append(", country=");
      builder.append(this.country);
      builder.append(", mccMnc=");
      builder.append(this.mccMnc);
      builder.append(", applicationBuild=");
      builder.append(this.applicationBuild);
      builder.append("}");
      return builder.toString();
   }
}
