/*
 * Mutable holder that assembles a ChartSnapshot from twelve slots, four each of spans, widths and
 * easing controllers for the start, end, gap and overlap positions. The slots are typed Object, so
 * any value can be assigned. toSnapshot casts each slot to the type the matching snapshot field
 * needs and copies the references across.
 */
package app.log.transport;

import app.base.SpanBase;
import app.install.ChartSnapshot;
import app.install.ChartSpan;
import app.install.ChartSpanAlt;
import app.install.ChartWidth;
import app.install.ChartWidthBase;
import app.install.FallbackController;
import app.support.FallbackDefaults;

public final class ChartDataHolder {
   public Object startSpans;
   public Object endSpans;
   public Object gapSpans;
   public Object overlapSpans;
   public Object startWidths;
   public Object endWidths;
   public Object gapWidths;
   public Object overlapWidths;
   public Object startEasings;
   public Object endEasings;
   public Object gapEasings;
   public Object overlapEasings;

   /**
    * Mode 1 fills every slot with a fresh default: new ChartSpan objects, ChartWidth(0.0F) and
    * FallbackDefaults.create() controllers. Any other mode, like the no-argument constructor,
    * leaves all twelve slots null.
    */
   public ChartDataHolder(int mode) {
      if (mode != 1) {
      } else {
         this.startSpans = new ChartSpan();
         this.endSpans = new ChartSpan();
         this.gapSpans = new ChartSpan();
         this.overlapSpans = new ChartSpan();
         this.startWidths = new ChartWidth(0.0F);
         this.endWidths = new ChartWidth(0.0F);
         this.gapWidths = new ChartWidth(0.0F);
         this.overlapWidths = new ChartWidth(0.0F);
         this.startEasings = FallbackDefaults.create();
         this.endEasings = FallbackDefaults.create();
         this.gapEasings = FallbackDefaults.create();
         this.overlapEasings = FallbackDefaults.create();
      }
   }

   public ChartDataHolder() {
   }

   // Only the known span kinds are touched; the call serves as a null check.
   public static void validate(SpanBase span) {
      SpanBase checked;
      if (span instanceof ChartSpan) {
         checked = (ChartSpan)span;
      } else {
         if (!(span instanceof ChartSpanAlt)) {
            return;
         }

         checked = (ChartSpanAlt)span;
      }

      checked.getClass();
   }

   public final ChartSnapshot toSnapshot() {
      // A slot holding the wrong type throws ClassCastException at its own cast, and the
      // half-filled snapshot is then dropped. Null slots pass through as null. Each call builds a
      // new snapshot, but the span, width and easing objects are shared with this holder, so
      // changes to them show in both.
      ChartSnapshot snapshot = new ChartSnapshot(0);
      snapshot.startSpans = (SpanBase)this.startSpans;
      snapshot.endSpans = (SpanBase)this.endSpans;
      snapshot.gapSpans = (SpanBase)this.gapSpans;
      snapshot.overlapSpans = (SpanBase)this.overlapSpans;
      snapshot.startWidths = (ChartWidthBase)this.startWidths;
      snapshot.endWidths = (ChartWidthBase)this.endWidths;
      snapshot.gapWidths = (ChartWidthBase)this.gapWidths;
      snapshot.overlapWidths = (ChartWidthBase)this.overlapWidths;
      snapshot.startEasings = (FallbackController)this.startEasings;
      snapshot.endEasings = (FallbackController)this.endEasings;
      snapshot.gapEasings = (FallbackController)this.gapEasings;
      snapshot.overlapEasings = (FallbackController)this.overlapEasings;
      return snapshot;
   }
}
