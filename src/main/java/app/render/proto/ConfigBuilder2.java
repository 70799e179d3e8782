/*
 * Builder that Config.newBuilder returns; each setter calls zzm(), takes zzj() from the nested
 * Region or Style builder and stores that value in the Config held in zza.
 */
package app.render.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ConfigBuilder2 extends zzdx implements zzfp {
    public ConfigBuilder2(zzed zzedVar) {
        super(zzedVar);
    }

    public final void setRegion(RegionBuilder regionBuilder) {
        zzm();
        Config.setRegion((Config) this.zza, (Region) regionBuilder.zzj());
    }

    public final void setStyle(StyleBuilder styleBuilder) {
        zzm();
        Config.setStyle((Config) this.zza, (Style) styleBuilder.zzj());
    }
}
