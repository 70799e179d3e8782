/*
 * Adds a Sample to the SampleList held in zza: it calls zzm(), then passes on whatever zzj()
 * produces from the given ConfigBuilder, which builds Sample values.
 */
package app.render.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class SampleListBuilder extends zzdx implements zzfp {
    public SampleListBuilder(zzed zzedVar) {
        super(zzedVar);
    }

    public final void addSample(ConfigBuilder configBuilder) {
        zzm();
        SampleList.addSample((SampleList) this.zza, (Sample) configBuilder.zzj());
    }
}
