/*
 * Immutable update state for a package being fetched, with a float progress and byte counts
 * alongside the prompt's version, priority, texts, source and a dismiss counter. Only
 * minSupportedVersion is checked for null at construction. equals compares progress with
 * Float.compare, so NaN equals NaN while 0.0 and -0.0 differ. This matches what Float.hashCode
 * does. equals, hashCode and toString walk the nine fields in one order.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;

public final class Downloading extends UpdateState {
   public final String minSupportedVersion;
   public final float progress;
   public final long downloadedBytes;
   public final long totalBytes;
   public final UpdatePriority priority;
   public final String title;
   public final String body;
   public final ForceUpdateSource source;
   public final int dismissCount;

   /**
    * No relation between progress, downloadedBytes and totalBytes is checked, and each value is
    * stored exactly as passed.
    */
   public Downloading(String minSupportedVersion, float progress, long downloadedBytes, long totalBytes, UpdatePriority priority, String title, String body, ForceUpdateSource source, int dismissCount) {
      Intrinsics.checkNotNullParameter(minSupportedVersion, "minSupportedVersion");
      this.minSupportedVersion = minSupportedVersion;
      this.progress = progress;
      this.downloadedBytes = downloadedBytes;
      this.totalBytes = totalBytes;
      this.priority = priority;
      this.title = title;
      this.body = body;
      this.source = source;
      this.dismissCount = dismissCount;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Downloading)) {
         return false;
      } else {
         Downloading state = (Downloading)other;
         if (!Intrinsics.areEqual(this.minSupportedVersion, state.minSupportedVersion)) {
            return false;
         } else if (Float.compare(this.progress, state.progress) != 0) {
            return false;
         } else if (state.downloadedBytes != this.downloadedBytes) {
            return false;
         } else if (state.totalBytes != this.totalBytes) {
            return false;
         } else if (state.priority != this.priority) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, state.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.body, state.body)) {
            return false;
         } else if (state.source != this.source) {
            return false;
         } else if (state.dismissCount != this.dismissCount) {
            return false;
         } else {
            return true;
         }
      }
   }

   public int hashCode() {
      // Each field's hash is added and the sum multiplied by 31. dismissCount is added last with
      // no multiply, so two states that differ only in dismissCount, 2 versus 3, have hashes that
      // differ by exactly 1.
      int result = this.minSupportedVersion.hashCode() * 31;
      result = (Float.hashCode(this.progress) + result) * 31;
      result = (Long.hashCode(this.downloadedBytes) + result) * 31;
      result = (Long.hashCode(this.totalBytes) + result) * 31;
      result = (this.priority.hashCode() + result) * 31;
      String text = this.title;
      // title and body contribute 0 when null.
      result = (result + (text == null ? 0 : text.hashCode())) * 31;
      text = this.body;
      result = (result + (text != null ? text.hashCode() : 0)) * 31;
      result = (this.source.hashCode() + result) * 31;
      return Integer.hashCode(this.dismissCount) + result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("Downloading(minSupportedVersion=");
      builder.append(this.minSupportedVersion);
      builder.append(", progress=");
      builder.append(this.progress);
      builder.append(", downloadedBytes=");
      builder.append(this.downloadedBytes);
      builder.append(", totalBytes=");
      builder.append(this.totalBytes);
      builder.append(", priority=");
      builder.append(this.priority);
      builder.append(", title=");
      builder.append(this.title);
      builder.append(", body=");
      builder.append(this.body);
      builder.append(", source=");
      builder.append(this.source);
      builder.append(", dismissCount=");
      builder.append(this.dismissCount);
      builder.append(")");
      return builder.toString();
   }
}
