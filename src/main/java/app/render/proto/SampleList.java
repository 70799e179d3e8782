/*
 * Holds an ordered list of Sample values and a default instance made at class load;
 * SampleListBuilder adds to it through addSample.
 */
package app.render.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class SampleList extends zzed implements zzfp {
    private static final SampleList defaultInstance;
    private zzel samples_ = zzed.zzO();

    static {
        SampleList sampleList = new SampleList();
        defaultInstance = sampleList;
        zzed.zzU(SampleList.class, sampleList);
    }

    public static SampleListBuilder newBuilder() {
        return (SampleListBuilder) defaultInstance.zzF();
    }

    public static SampleList getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * A null sample throws NullPointerException through getClass() before the list is touched;
     * when zzc() on samples_ is false, samples_ is first replaced with zzed.zzP of it and the
     * sample is added to the replacement.
     */
    public static void addSample(SampleList sampleList, Sample sample) {
        sample.getClass();
        zzel zzelVar = sampleList.samples_;
        if (!zzelVar.zzc()) {
            sampleList.samples_ = zzed.zzP(zzelVar);
        }
        sampleList.samples_.add(sample);
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Same i - 1 dispatch as Config and Sample; here i of 5 yields a SampleListBuilder.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", Sample.class};
                return zzed.zzR(defaultInstance, "", objArr);
            case 3:
                return new SampleList();
            case 4:
                return new SampleListBuilder(getDefaultInstance());
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
