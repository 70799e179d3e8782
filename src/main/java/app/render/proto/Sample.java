/*
 * Holds two int fields set by setKind and setCount, lists of x and y float values, and a default
 * instance created at class load. ConfigBuilder is its builder type, returned by both newBuilder
 * and zzg case 4.
 */
package app.render.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzei;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class Sample extends zzed implements zzfp {
    private static final Sample defaultInstance;
    private int bitField;
    private int count_;
    private int kind_;
    private int reservedA_;
    private int reservedB_;
    private zzei xValues_ = zzed.zzL();
    private zzei yValues_ = zzed.zzL();

    static {
        Sample sample = new Sample();
        defaultInstance = sample;
        zzed.zzU(Sample.class, sample);
    }

    public static ConfigBuilder newBuilder() {
        return (ConfigBuilder) defaultInstance.zzF();
    }

    public static Sample getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Each int setter ORs its own bit into bitField: setKind sets 1 and setCount sets 2, so after
     * both bitField is 3.
     */
    public static void setCount(Sample sample, int i) {
        sample.bitField |= 2;
        sample.count_ = i;
    }

    /**
     * When zzc() on the current list returns false, the list is replaced by zzed.zzM of it and the
     * value goes into that replacement; addYValue does the same for y values.
     */
    public static void addXValue(Sample sample, float f) {
        zzei zzeiVar = sample.xValues_;
        if (!zzeiVar.zzc()) {
            sample.xValues_ = zzed.zzM(zzeiVar);
        }
        sample.xValues_.zzg(f);
    }

    public static void addYValue(Sample sample, float f) {
        zzei zzeiVar = sample.yValues_;
        if (!zzeiVar.zzc()) {
            sample.yValues_ = zzed.zzM(zzeiVar);
        }
        sample.yValues_.zzg(f);
    }

    public static void setKind(Sample sample, int i) {
        sample.bitField |= 1;
        sample.kind_ = i;
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", "", "", ""};
                return zzed.zzR(defaultInstance, "", objArr);
            case 3:
                return new Sample();
            case 4:
                return new ConfigBuilder(getDefaultInstance());
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
