/*
 * Prepares a reusable Path, four Paint objects and three alpha-adjusted colour values for drawing
 * a shadow. Construction only sets these up and draws nothing.
 */
package ui.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import ui.color.ColorAlphaUtil;

public final class ShadowPainter {
   public static final int[] AMBIENT_COLORS;
   public static final float[] AMBIENT_POSITIONS;
   public static final int[] KEY_COLORS;
   public static final float[] KEY_POSITIONS;
   public int ambientAlpha;
   public final Paint ambientPaint;
   public final Paint blurPaint;
   public final Paint clearPaint;
   public int keyAlpha;
   public final Path path;
   public int spotAlpha;
   public final Paint spotPaint;

   static {
      // Each colour array matches its positions array in length, four and three, and starts as all
      // zeros. Being static, they are shared by every instance.
      KEY_POSITIONS = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
      KEY_COLORS = new int[4];
      AMBIENT_POSITIONS = new float[]{0.0F, 0.5F, 1.0F};
      AMBIENT_COLORS = new int[3];
   }

   public ShadowPainter() {
      Path shadowPath = new Path();
      this.path = shadowPath;
      Paint clear = new Paint();
      this.clearPaint = clear;
      Paint ambient = new Paint();
      this.ambientPaint = ambient;
      this.ambientAlpha = ColorAlphaUtil.withAlpha(-16777216, 68);
      this.keyAlpha = ColorAlphaUtil.withAlpha(-16777216, 20);
      this.spotAlpha = ColorAlphaUtil.withAlpha(-16777216, 0);
      ambient.setColor(this.ambientAlpha);
      clear.setColor(0);
      // The style is set before spotPaint is built because the Paint copy constructor takes blur's
      // settings as they are at that moment, so spotPaint also fills. Later changes to blurPaint
      // do not reach spotPaint.
      Paint blur = new Paint(4);
      this.blurPaint = blur;
      blur.setStyle(Paint.Style.FILL);
      this.spotPaint = new Paint(blur);
   }
}
