/*
 * Edits a Region held in zza: each method calls zzm() and then delegates to a static Region
 * method, addSampleList passing the value zzj() yields from a SampleListBuilder and setLabel
 * passing the given zzdb.
 */
package app.render.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class RegionBuilder extends zzdx implements zzfp {
    public RegionBuilder(zzed zzedVar) {
        super(zzedVar);
    }

    public final void addSampleList(SampleListBuilder sampleListBuilder) {
        zzm();
        Region.addSampleList((Region) this.zza, (SampleList) sampleListBuilder.zzj());
    }

    public final void setLabel(zzdb zzdbVar) {
        zzm();
        Region.setLabel((Region) this.zza, zzdbVar);
    }
}
