/*
 * Immutable value holding an update prompt's fields as received: version, title, body, link,
 * release notes, a list of platform names, priority and source. Unlike the UpdateState classes
 * here, its constructor checks nothing. equals uses Kotlin's null-safe comparison for the strings
 * and the list, and identity for priority and source. hashCode folds the same eight fields with
 * the 31 multiplier in the same order and counts null strings and a null list as 0.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ForceUpdatePayload {
   public final String minSupportedVersion;
   public final String title;
   public final String body;
   public final String deepLink;
   public final String releaseNotes;
   /**
    * The list reference is stored as given. Equality and hashing follow the List contract, so
    * element order counts: a list of two platforms in swapped order gives an unequal payload.
    */
   public final List<String> platforms;
   public final UpdatePriority priority;
   public final ForceUpdateSource source;

   public ForceUpdatePayload(String minSupportedVersion, String title, String body, String deepLink, String releaseNotes, List<String> platforms, UpdatePriority priority, ForceUpdateSource source) {
      this.minSupportedVersion = minSupportedVersion;
      this.title = title;
      this.body = body;
      this.deepLink = deepLink;
      this.releaseNotes = releaseNotes;
      this.platforms = platforms;
      this.priority = priority;
      this.source = source;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ForceUpdatePayload)) {
         return false;
      } else {
         ForceUpdatePayload payload = (ForceUpdatePayload)other;
         if (!Intrinsics.areEqual(this.minSupportedVersion, payload.minSupportedVersion)) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, payload.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.body, payload.body)) {
            return false;
         } else if (!Intrinsics.areEqual(this.deepLink, payload.deepLink)) {
            return false;
         } else if (!Intrinsics.areEqual(this.releaseNotes, payload.releaseNotes)) {
            return false;
         } else if (!Intrinsics.areEqual(this.platforms, payload.platforms)) {
            return false;
         } else if (payload.priority != this.priority) {
            return false;
         } else {
            if (payload.source != this.source) {
               return false;
            }

            return true;
         }
      }
   }

   public int hashCode() {
      // This works out the same as a plain left-to-right fold h = h*31 + fieldHash over the eight
      // fields, starting from minSupportedVersion's hash, or 0 when it is null.
      String minVersion = this.minSupportedVersion;
      int platformsHash = 0;
      int result;
      if (minVersion == null) {
         result = 0;
      } else {
         result = minVersion.hashCode();
      }

      result *= 31;
      String text = this.title;
      int fieldHash;
      if (text == null) {
         fieldHash = 0;
      } else {
         fieldHash = text.hashCode();
      }

      result = (result + fieldHash) * 31;
      text = this.body;
      if (text == null) {
         fieldHash = 0;
      } else {
         fieldHash = text.hashCode();
      }

      result = (result + fieldHash) * 31;
      text = this.deepLink;
      if (text == null) {
         fieldHash = 0;
      } else {
         fieldHash = text.hashCode();
      }

      result = (result + fieldHash) * 31;
      text = this.releaseNotes;
      if (text == null) {
         fieldHash = 0;
      } else {
         fieldHash = text.hashCode();
      }

      fieldHash = (result + fieldHash) * 31;
      // Example: with every string and the list null, fieldHash and platformsHash are both 0, so
      // the result reduces to priority.hashCode() * 31 + source.hashCode().
      List platformList = this.platforms;
      if (platformList != null) {
         platformsHash = platformList.hashCode();
      }

      result = this.priority.hashCode();
      return this.source.hashCode() + (result + (platformsHash + fieldHash) * 31) * 31;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("ForceUpdatePayload(minSupportedVersion=");
      builder.append(this.minSupportedVersion);
      builder.append(", title=");
      builder.append(this.title);
      builder.append(", body=");
      builder.append(this.body);
      builder.append(", deepLink=");
      builder.append(this.deepLink);
      builder.append(", releaseNotes=");
      builder.append(this.releaseNotes);
      builder.append(", platforms=");
      builder.append(this.platforms);
      builder.append(", priority=");
      builder.append(this.priority);
      builder.append(", source=");
      builder.append(this.source);
      builder.append(")");
      return builder.toString();
   }
}
