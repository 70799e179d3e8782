/*
 * Holds style settings: five numeric fields with non-zero defaults, a name and a label string, and
 * two zzdb fields. Only the two zzdb fields have setters here, each marking its own bit in
 * bitField, and StyleBuilder is the builder type that newBuilder and zzg return.
 */
package app.render.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class Style extends zzed implements zzfp {
    private static final Style defaultInstance;
    private int bitField;
    private float marginEnd_;
    private float marginStart_;
    private float midpoint_;
    private int mode_;
    private float threshold_;
    private String name_ = "";
    private zzdb primaryBytes_;
    private String label_;
    private zzdb secondaryBytes_;

    static {
        Style style = new Style();
        defaultInstance = style;
        zzed.zzU(Style.class, style);
    }

    /**
     * Every new Style, the default instance included, starts with marginStart and marginEnd 0.25,
     * midpoint 0.5, threshold 0.85, mode 1 and both zzdb fields set to zzdb.zzb; bitField stays 0
     * here.
     */
    public Style() {
        zzdb zzdbVar = zzdb.zzb;
        this.primaryBytes_ = zzdbVar;
        this.label_ = "";
        this.secondaryBytes_ = zzdbVar;
        this.marginStart_ = 0.25f;
        this.marginEnd_ = 0.25f;
        this.midpoint_ = 0.5f;
        this.threshold_ = 0.85f;
        this.mode_ = 1;
    }

    public static StyleBuilder newBuilder() {
        return (StyleBuilder) defaultInstance.zzF();
    }

    public static Style getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * getClass() rejects null with NullPointerException; primaryBytes uses bit 2 and
     * secondaryBytes bit 8, so setting both gives bitField 10.
     */
    public static void setPrimaryBytes(Style style, zzdb zzdbVar) {
        zzdbVar.getClass();
        style.bitField |= 2;
        style.primaryBytes_ = zzdbVar;
    }

    public static void setSecondaryBytes(Style style, zzdb zzdbVar) {
        zzdbVar.getClass();
        style.bitField |= 8;
        style.secondaryBytes_ = zzdbVar;
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", "", "", "", "", "", ""};
                return zzed.zzR(defaultInstance, "", objArr);
            case 3:
                return new Style();
            case 4:
                return new StyleBuilder(getDefaultInstance());
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
