/*
 * Builder for Style: setPrimaryBytes and setSecondaryBytes each call zzm() and then store the
 * given zzdb in the Style held in zza, marking bits 2 and 8 of its bitField.
 */
package app.render.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class StyleBuilder extends zzdx implements zzfp {
    public StyleBuilder(zzed zzedVar) {
        super(zzedVar);
    }

    public final void setSecondaryBytes(zzdb zzdbVar) {
        zzm();
        Style.setSecondaryBytes((Style) this.zza, zzdbVar);
    }

    public final void setPrimaryBytes(zzdb zzdbVar) {
        zzm();
        Style.setPrimaryBytes((Style) this.zza, zzdbVar);
    }
}
