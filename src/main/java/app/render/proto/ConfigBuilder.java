/*
 * Builder for Sample, not Config: each setter calls zzm() and then writes through the matching
 * static Sample method into the Sample held in zza, e.g. addXValue(1.5f) adds 1.5 to its x values.
 */
package app.render.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ConfigBuilder extends zzdx implements zzfp {
    public ConfigBuilder(zzed zzedVar) {
        super(zzedVar);
    }

    public final void addXValue(float f) {
        zzm();
        Sample.addXValue((Sample) this.zza, f);
    }

    public final void addYValue(float f) {
        zzm();
        Sample.addYValue((Sample) this.zza, f);
    }

    public final void setKind(int i) {
        zzm();
        Sample.setKind((Sample) this.zza, i);
    }

    public final void setCount(int i) {
        zzm();
        Sample.setCount((Sample) this.zza, i);
    }
}
