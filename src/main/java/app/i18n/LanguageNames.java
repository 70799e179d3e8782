/*
 * Turns language codes into text: a name written in that language, and a short badge. Known codes
 * resolve to app string resources or to fixed labels. Any other code falls back to JDK locale data
 * for the name and to an uppercased two-character prefix for the badge. supportedLanguages lists
 * 18 codes, with regional variants written as language-hyphen-country, the same form both lookups
 * match.
 */
package app.i18n;

import android.content.Context;

import com.soldedor.android.R;

import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.text.CharsKt;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class LanguageNames {
    /**
     * Codes appear in the order written, since listOf keeps argument order.
     */
    public static final List<String> supportedLanguages = CollectionsKt.listOf(new String[]{"en", "es", "de", "fr", "zh", "ja", "ko", "hi", "vi", "it", "es-MX", "ar-AE", "fa", "sv", "nl", "da", "no", "fi"});

    /**
     * Codes are matched exactly and case-sensitively, so "ES" skips the resource lookup and goes
     * through Locale. A code found in the switch returns its resource text unchanged, with none of
     * the capitalising done below.
     */
    public static String getNativeLanguageName(Context context, String code) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(code, "code");
        Integer resId = null;
        switch (code) {
            case "es-MX":
                resId = Integer.valueOf(R.string.language_native_es_mx);
                break;
            case "ar-AE":
                resId = Integer.valueOf(R.string.language_native_ar_ae);
                break;
            case "en":
                resId = Integer.valueOf(R.string.language_native_en);
                break;
            case "es":
                resId = Integer.valueOf(R.string.language_native_es);
                break;
            case "de":
                resId = Integer.valueOf(R.string.language_native_de);
                break;
            case "fr":
                resId = Integer.valueOf(R.string.language_native_fr);
                break;
            case "zh":
                resId = Integer.valueOf(R.string.language_native_zh);
                break;
            case "ja":
                resId = Integer.valueOf(R.string.language_native_ja);
                break;
            case "ko":
                resId = Integer.valueOf(R.string.language_native_ko);
                break;
            case "hi":
                resId = Integer.valueOf(R.string.language_native_hi);
                break;
            case "vi":
                resId = Integer.valueOf(R.string.language_native_vi);
                break;
            case "it":
                resId = Integer.valueOf(R.string.language_native_it);
                break;
            case "ru":
                resId = Integer.valueOf(R.string.language_native_ru);
                break;
            case "sv":
                resId = Integer.valueOf(R.string.language_native_sv);
                break;
            case "fa":
                resId = Integer.valueOf(R.string.language_native_fa);
                break;
            case "nl":
                resId = Integer.valueOf(R.string.language_native_nl);
                break;
            case "da":
                resId = Integer.valueOf(R.string.language_native_da);
                break;
            case "no":
                resId = Integer.valueOf(R.string.language_native_no);
                break;
            case "fi":
                resId = Integer.valueOf(R.string.language_native_fi);
                break;
            default:
                resId = null;
                break;
        }
        // getString resolves against the context's current configuration, so the same code can
        // yield different text under different resource qualifiers.
        if (resId != null) {
            String string = context.getString(resId.intValue());
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }

        Locale locale;
        // A hyphenated code is split into language and country, so "pt-BR" gives Locale("pt",
        // "BR"). Only the first two parts are used, so "a-b-c" drops "c". The country does not
        // change the display language, but the locale also drives the title-casing below.
        if (StringsKt.contains(code, "-", false)) {
            List parts = StringsKt.split(code, new String[]{"-"}, false, 0);
            if (parts.size() >= 2) {
                locale = new Locale((String) parts.get(0), (String) parts.get(1));
            } else {
                locale = new Locale(code);
            }
        } else {
            locale = new Locale(code);
        }

        // The name is asked for in the code's own locale, so "pt" yields the Portuguese word for
        // Portuguese rather than the device language's word. If the JDK has no name for the code
        // it returns the code itself, and an empty code gives an empty name.
        String languageName = locale.getDisplayLanguage(locale);
        Intrinsics.checkNotNullExpressionValue(languageName, "getDisplayLanguage(...)");
        // Guards charAt(0) against an empty name. Only a lowercase first character is title-cased,
        // using the locale's rules. titlecase returns a String because some characters map to more
        // than one. For example, "português" becomes "Português". A name that is already
        // capitalised, or is in a script without case, is kept as is.
        if (languageName.length() > 0) {
            char first = languageName.charAt(0);
            String upper = Character.isLowerCase(first) ? CharsKt.titlecase(first, locale) : String.valueOf(first);
            StringBuilder sb = new StringBuilder();
            sb.append(upper);
            String substring = languageName.substring(1);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            sb.append(substring);
            languageName = sb.toString();
        }
        return languageName;
    }

    /**
     * Known codes map to fixed labels, some in their own script. Any other code is uppercased with
     * Locale.ROOT, so the device locale cannot change letters (Turkish "i" to "İ"), and then
     * cut to its first two characters.
     */
    public static String getLanguageBadge(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        switch (code) {
            // This keeps all five characters, unlike the two-character fallback used for unknown
            // codes.
            case "es-MX": return "ES-MX";
            case "ar-AE": return "ع";
            case "en": return "EN";
            case "es": return "ES";
            case "de": return "DE";
            case "fr": return "FR";
            case "zh": return "中";
            case "ja": return "日";
            case "ko": return "한";
            case "hi": return "\u0939\u093f";
            case "vi": return "VI";
            case "it": return "IT";
            case "ru": return "RU";
            case "sv": return "SV";
            case "fa": return "فا";
            case "nl": return "NL";
            case "da": return "DA";
            case "no": return "NO";
            case "fi": return "FI";
            default:
                String upper = code.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upper, "toUpperCase(...)");
                // take returns the whole string when it is shorter than two characters. So "pt-BR"
                // gives "PT", "x" gives "X", and an empty code gives an empty badge.
                return StringsKt.take(upper, 2);
        }
    }
}
