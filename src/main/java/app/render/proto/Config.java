/*
 * Holds an optional Region and an optional Style, each marked in bitField when set, plus a shared
 * default instance created once at class load. ConfigBuilder2 edits it through the static setters,
 * calling zzm() first.
 */
package app.render.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class Config extends zzed implements zzfp {
    private static final Config defaultInstance;
    private int bitField;
    private Region region_;
    private Style style_;

    static {
        Config config = new Config();
        defaultInstance = config;
        zzed.zzU(Config.class, config);
    }

    public static ConfigBuilder2 newBuilder() {
        return (ConfigBuilder2) defaultInstance.zzF();
    }

    public static Config getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * getClass() throws NullPointerException on a null region; bit 1 of bitField marks the region
     * as set, and setStyle uses bit 2.
     */
    public static void setRegion(Config config, Region region) {
        region.getClass();
        config.region_ = region;
        config.bitField |= 1;
    }

    public static void setStyle(Config config, Style style) {
        style.getClass();
        config.style_ = style;
        config.bitField |= 2;
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Switches on i - 1, e.g. i of 5 gives case 4 and a new ConfigBuilder2; values with no
        // case, such as 2, return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                return zzed.zzR(defaultInstance, "", objArr);
            case 3:
                return new Config();
            case 4:
                return new ConfigBuilder2(getDefaultInstance());
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
