/*
 * Immutable value object for an update state that holds a failed download's error message and
 * retry flag, along with the prompt's version, texts, link, priority and source. The constructor
 * rejects only a null minSupportedVersion. The other references are stored as passed. equals,
 * hashCode and toString all read the same eight fields in the same order, so two errors that agree
 * on every field can stand in for each other as map keys or in state comparisons.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadError extends UpdateState {
   public final String minSupportedVersion;
   public final String title;
   public final String body;
   public final String deepLink;
   public final UpdatePriority priority;
   public final ForceUpdateSource source;
   public final String errorMessage;
   public final boolean canRetry;

   public DownloadError(String minSupportedVersion, String title, String body, String deepLink, UpdatePriority priority, ForceUpdateSource source, String errorMessage, boolean canRetry) {
      // Kotlin's check throws NullPointerException naming the parameter. This lets hashCode call
      // minSupportedVersion.hashCode() with no null test.
      Intrinsics.checkNotNullParameter(minSupportedVersion, "minSupportedVersion");
      this.minSupportedVersion = minSupportedVersion;
      this.title = title;
      this.body = body;
      this.deepLink = deepLink;
      this.priority = priority;
      this.source = source;
      this.errorMessage = errorMessage;
      this.canRetry = canRetry;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DownloadError)) {
         return false;
      } else {
         DownloadError error = (DownloadError)other;
         if (!Intrinsics.areEqual(this.minSupportedVersion, error.minSupportedVersion)) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, error.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.body, error.body)) {
            return false;
         } else if (!Intrinsics.areEqual(this.deepLink, error.deepLink)) {
            return false;
         } else if (error.priority != this.priority) {
            return false;
         } else if (error.source != this.source) {
            return false;
         } else if (!Intrinsics.areEqual(this.errorMessage, error.errorMessage)) {
            return false;
         } else if (error.canRetry != this.canRetry) {
            return false;
         } else {
            return true;
         }
      }
   }

   public int hashCode() {
      // This is the usual 31-multiplier fold, and a null string adds 0. With title, body and
      // deepLink all null, the running value just before priority is added is
      // minSupportedVersion's hash times 31^4 = 923521.
      int result = this.minSupportedVersion.hashCode();
      String text = this.title;
      int errorHash = 0;
      int fieldHash;
      if (text == null) {
         fieldHash = 0;
      } else {
         fieldHash = text.hashCode();
      }

      result = (result * 31 + fieldHash) * 31;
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

      fieldHash = ((result + fieldHash) * 31 + this.priority.hashCode()) * 31 + this.source.hashCode();
      text = this.errorMessage;
      if (text != null) {
         errorHash = text.hashCode();
      }

      // canRetry is added last with no further multiply. Two errors that differ only in that flag
      // therefore have hashes that differ by exactly 6, since Boolean.hashCode gives 1231 for true
      // and 1237 for false.
      return Boolean.hashCode(this.canRetry) + (fieldHash * 31 + errorHash) * 31;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("DownloadError(minSupportedVersion=");
      builder.append(this.minSupportedVersion);
      builder.append(", title=");
      builder.append(this.title);
      builder.append(", body=");
      builder.append(this.body);
      builder.append(", deepLink=");
      builder.append(this.deepLink);
      builder.append(", priority=");
      builder.append(this.priority);
      builder.append(", source=");
      builder.append(this.source);
      builder.append(", errorMessage=");
      builder.append(this.errorMessage);
      builder.append(", canRetry=");
      builder.append(this.canRetry);
      builder.append(")");
      return builder.toString();
   }
}
