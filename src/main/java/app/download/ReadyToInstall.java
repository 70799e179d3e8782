/*
 * Immutable update state for a package ready to install, recording how it is installed
 * (installMethod and an optional Uri) alongside the prompt's version, texts, release notes,
 * priority, source and dismiss counter. The constructor rejects a null minSupportedVersion,
 * priority or source, so hashCode can call their hashCode() directly. title, body, releaseNotes
 * and apkUri may be null and hash as 0. equals, hashCode and toString walk the nine fields in
 * declaration order.
 */
package app.download;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

public final class ReadyToInstall extends UpdateState {
   public final String minSupportedVersion;
   public final String title;
   public final String body;
   public final String releaseNotes;
   public final UpdatePriority priority;
   public final ApkSource installMethod;
   public final Uri apkUri;
   public final ForceUpdateSource source;
   public final int dismissCount;

   public ReadyToInstall(String minSupportedVersion, String title, String body, String releaseNotes, UpdatePriority priority, ApkSource installMethod, Uri apkUri, ForceUpdateSource source, int dismissCount) {
      // Each check throws NullPointerException naming the parameter before any field is assigned,
      // so a failed call leaves no partly built instance.
      Intrinsics.checkNotNullParameter(minSupportedVersion, "minSupportedVersion");
      Intrinsics.checkNotNullParameter(priority, "priority");
      Intrinsics.checkNotNullParameter(source, "source");
      this.minSupportedVersion = minSupportedVersion;
      this.title = title;
      this.body = body;
      this.releaseNotes = releaseNotes;
      this.priority = priority;
      this.installMethod = installMethod;
      this.apkUri = apkUri;
      this.source = source;
      this.dismissCount = dismissCount;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ReadyToInstall)) {
         return false;
      } else {
         ReadyToInstall state = (ReadyToInstall)other;
         if (!Intrinsics.areEqual(this.minSupportedVersion, state.minSupportedVersion)) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, state.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.body, state.body)) {
            return false;
         } else if (!Intrinsics.areEqual(this.releaseNotes, state.releaseNotes)) {
            return false;
         } else if (state.priority != this.priority) {
            // priority, installMethod and source are compared by identity. apkUri goes through the
            // null-safe helper and so through Uri.equals, which means two separately built Uri
            // objects with the same text match.
            return false;
         } else if (state.installMethod != this.installMethod) {
            return false;
         } else if (!Intrinsics.areEqual(this.apkUri, state.apkUri)) {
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
      // This is a fold of result*31 + fieldHash over nine fields that ends with dismissCount
      // unmultiplied. Raising dismissCount from 0 to 1 with everything else equal raises the hash
      // by exactly 1.
      int result = this.minSupportedVersion.hashCode() * 31;
      String text = this.title;
      result = (result + (text == null ? 0 : text.hashCode())) * 31;
      text = this.body;
      result = (result + (text == null ? 0 : text.hashCode())) * 31;
      text = this.releaseNotes;
      result = (result + (text == null ? 0 : text.hashCode())) * 31;
      result = (this.priority.hashCode() + result) * 31;
      result = (this.installMethod.hashCode() + result) * 31;
      Uri uri = this.apkUri;
      result = (result + (uri != null ? uri.hashCode() : 0)) * 31;
      result = (this.source.hashCode() + result) * 31;
      return Integer.hashCode(this.dismissCount) + result;
   }

   /**
    * A null text field prints as the word null. For example, with no title the text reads
    * ReadyToInstall(minSupportedVersion=..., title=null, ...
    */
   public String toString() {
      StringBuilder builder = new StringBuilder("ReadyToInstall(minSupportedVersion=");
      builder.append(this.minSupportedVersion);
      builder.append(", title=");
      builder.append(this.title);
      builder.append(", body=");
      builder.append(this.body);
      builder.append(", releaseNotes=");
      builder.append(this.releaseNotes);
      builder.append(", priority=");
      builder.append(this.priority);
      builder.append(", installMethod=");
      builder.append(this.installMethod);
      builder.append(", apkUri=");
      builder.append(this.apkUri);
      builder.append(", source=");
      builder.append(this.source);
      builder.append(", dismissCount=");
      builder.append(this.dismissCount);
      builder.append(")");
      return builder.toString();
   }
}
