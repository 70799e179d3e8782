/*
 * Describes a country as a value made of a two-letter code, a dial prefix, an Android string
 * resource id for its name and a flag emoji. It also publishes a fixed list of 52 of them, built
 * once in the static initializer. Equality, hashing and text form all cover the four fields, so
 * two separately built entries with the same data match. RUSSIA is its own instance with the same
 * data as the first list entry, so it equals that entry but is not the same reference.
 */
package app.login.ui;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.soldedor.android.R;

import java.util.List;

public final class Country {
    /**
     * Holds all 52 entries in the order the array below is filled, with Russia first and the
     * Philippines last; index order is the only order the class defines.
     */
    public static final List countries;
    /**
     * Built separately from the list entry with identical arguments, so comparisons with list
     * entries must use equals, not ==.
     */
    public static final Country RUSSIA = new Country(R.string.country_ru, "RU", "+7", "🇷🇺");
    /**
     * Two uppercase letters in every entry here; together with the other three fields it decides
     * equality.
     */
    public final String code;
    /**
     * Starts with '+' and is not unique, since +7 is shared by RU and KZ and +1 by US and CA, so
     * it cannot identify a country alone.
     */
    public final String dialCode;
    /**
     * An R.string resource id for the name, not the name text itself.
     */
    public final int nameResId;
    public final String flag;

    static {
        // Size 52 must match the number of assignments below; an unassigned slot would stay null
        // inside the list.
        Country[] countryArray = new Country[52];
        Country ru = new Country(R.string.country_ru, "RU", "+7", "🇷🇺");
        Country us = new Country(R.string.country_us, "US", "+1", "🇺🇸");
        Country kz = new Country(R.string.country_kz, "KZ", "+7", "🇰🇿");
        Country by = new Country(R.string.country_by, "BY", "+375", "🇧🇾");
        Country ua = new Country(R.string.country_ua, "UA", "+380", "🇺🇦");
        Country gb = new Country(R.string.country_gb, "GB", "+44", "🇬🇧");
        Country de = new Country(R.string.country_de, "DE", "+49", "🇩🇪");
        Country fr = new Country(R.string.country_fr, "FR", "+33", "🇫🇷");
        Country it = new Country(R.string.country_it, "IT", "+39", "🇮🇹");
        Country es = new Country(R.string.country_es, "ES", "+34", "🇪🇸");
        Country cn = new Country(R.string.country_cn, "CN", "+86", "🇨🇳");
        Country jp = new Country(R.string.country_jp, "JP", "+81", "🇯🇵");
        Country kr = new Country(R.string.country_kr, "KR", "+82", "🇰🇷");
        Country in = new Country(R.string.country_in, "IN", "+91", "🇮🇳");
        Country br = new Country(R.string.country_br, "BR", "+55", "🇧🇷");
        Country tr = new Country(R.string.country_tr, "TR", "+90", "🇹🇷");
        Country ae = new Country(R.string.country_ae, "AE", "+971", "🇦🇪");
        Country sa = new Country(R.string.country_sa, "SA", "+966", "🇸🇦");
        Country eg = new Country(R.string.country_eg, "EG", "+20", "🇪🇬");
        Country za = new Country(R.string.country_za, "ZA", "+27", "🇿🇦");
        Country au = new Country(R.string.country_au, "AU", "+61", "🇦🇺");
        Country nz = new Country(R.string.country_nz, "NZ", "+64", "🇳🇿");
        Country ca = new Country(R.string.country_ca, "CA", "+1", "🇨🇦");
        Country mx = new Country(R.string.country_mx, "MX", "+52", "🇲🇽");
        Country ar = new Country(R.string.country_ar, "AR", "+54", "🇦🇷");
        Country pl = new Country(R.string.country_pl, "PL", "+48", "🇵🇱");
        Country nl = new Country(R.string.country_nl, "NL", "+31", "🇳🇱");
        Country be = new Country(R.string.country_be, "BE", "+32", "🇧🇪");
        Country ch = new Country(R.string.country_ch, "CH", "+41", "🇨🇭");
        Country at = new Country(R.string.country_at, "AT", "+43", "🇦🇹");
        Country se = new Country(R.string.country_se, "SE", "+46", "🇸🇪");
        Country no = new Country(R.string.country_no, "NO", "+47", "🇳🇴");
        Country dk = new Country(R.string.country_dk, "DK", "+45", "🇩🇰");
        Country fi = new Country(R.string.country_fi, "FI", "+358", "🇫🇮");
        Country gr = new Country(R.string.country_gr, "GR", "+30", "🇬🇷");
        Country pt = new Country(R.string.country_pt, "PT", "+351", "🇵🇹");
        Country cz = new Country(R.string.country_cz, "CZ", "+420", "🇨🇿");
        Country hu = new Country(R.string.country_hu, "HU", "+36", "🇭🇺");
        Country ro = new Country(R.string.country_ro, "RO", "+40", "🇷🇴");
        Country bg = new Country(R.string.country_bg, "BG", "+359", "🇧🇬");
        Country rs = new Country(R.string.country_rs, "RS", "+381", "🇷🇸");
        Country hr = new Country(R.string.country_hr, "HR", "+385", "🇭🇷");
        Country si = new Country(R.string.country_si, "SI", "+386", "🇸🇮");
        Country sk = new Country(R.string.country_sk, "SK", "+421", "🇸🇰");
        Country ie = new Country(R.string.country_ie, "IE", "+353", "🇮🇪");
        Country il = new Country(R.string.country_il, "IL", "+972", "🇮🇱");
        Country th = new Country(R.string.country_th, "TH", "+66", "🇹🇭");
        Country vn = new Country(R.string.country_vn, "VN", "+84", "🇻🇳");
        Country id = new Country(R.string.country_id, "ID", "+62", "🇮🇩");
        Country my = new Country(R.string.country_my, "MY", "+60", "🇲🇾");
        Country sg = new Country(R.string.country_sg, "SG", "+65", "🇸🇬");
        Country ph = new Country(R.string.country_ph, "PH", "+63", "🇵🇭");
        // Slots follow the declaration order above one for one, from 0 for RU to 51 for PH.
        countryArray[0] = ru;
        countryArray[1] = us;
        countryArray[2] = kz;
        countryArray[3] = by;
        countryArray[4] = ua;
        countryArray[5] = gb;
        countryArray[6] = de;
        countryArray[7] = fr;
        countryArray[8] = it;
        countryArray[9] = es;
        countryArray[10] = cn;
        countryArray[11] = jp;
        countryArray[12] = kr;
        countryArray[13] = in;
        countryArray[14] = br;
        countryArray[15] = tr;
        countryArray[16] = ae;
        countryArray[17] = sa;
        countryArray[18] = eg;
        countryArray[19] = za;
        countryArray[20] = au;
        countryArray[21] = nz;
        countryArray[22] = ca;
        countryArray[23] = mx;
        countryArray[24] = ar;
        countryArray[25] = pl;
        countryArray[26] = nl;
        countryArray[27] = be;
        countryArray[28] = ch;
        countryArray[29] = at;
        countryArray[30] = se;
        countryArray[31] = no;
        countryArray[32] = dk;
        countryArray[33] = fi;
        countryArray[34] = gr;
        countryArray[35] = pt;
        countryArray[36] = cz;
        countryArray[37] = hu;
        countryArray[38] = ro;
        countryArray[39] = bg;
        countryArray[40] = rs;
        countryArray[41] = hr;
        countryArray[42] = si;
        countryArray[43] = sk;
        countryArray[44] = ie;
        countryArray[45] = il;
        countryArray[46] = th;
        countryArray[47] = vn;
        countryArray[48] = id;
        countryArray[49] = my;
        countryArray[50] = sg;
        countryArray[51] = ph;
        // Wraps the filled array as a List; the array is local, so nothing else holds it to change
        // the contents afterwards.
        countries = CollectionsKt.listOf(countryArray);
    }

    /**
     * Stores the four values as given with no checks; argument order differs from field order,
     * with the resource id first.
     */
    public Country(int nameResId, String code, String dialCode, String flag) {
        this.code = code;
        this.dialCode = dialCode;
        this.nameResId = nameResId;
        this.flag = flag;
    }

    /**
     * Equal only when code, dial code, resource id and flag all match, so RU and KZ differ even
     * with the same +7 prefix.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Country)) {
            return false;
        }
        Country other = (Country) o;
        String otherCode = other.code;
        if (!Intrinsics.areEqual(this.code, otherCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dialCode, other.dialCode)) {
            return false;
        }
        if (this.nameResId != other.nameResId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flag, other.flag)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as ((h(code)*31 + h(dialCode))*31 + nameResId)*31 + h(flag), wrapping
        // on int overflow; with hashes 1, 2, 3 and 4 that gives (33*31+3)*31+4 = 31810. It uses
        // the same fields as equals, so equal countries hash alike.
        int hash = this.code.hashCode() * 31;
        int dialCodeHash = (this.dialCode.hashCode() + hash) * 31;
        int nameResIdHash = (Integer.hashCode(this.nameResId) + dialCodeHash) * 31;
        return this.flag.hashCode() + nameResIdHash;
    }

    @Override
    public final String toString() {
        // Lists all four fields in declaration order, as in Country(code=RU, dialCode=+7,
        // nameResId=..., flag=...), with the resource id printed as a number.
        return new StringBuilder("Country(code=").append(this.code).append(", dialCode=").append(this.dialCode)
                .append(", nameResId=").append(this.nameResId).append(", flag=").append(this.flag).append(")").toString();
    }
}
