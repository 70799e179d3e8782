/*
 * Settings state: language, theme and currency choices, loading and saving flags, optional error
 * and success messages, and a needsRecreate flag. copy$default picks each field from either the
 * old state or the arguments and rebuilds through the constructor, and equals and hashCode cover
 * all eight fields.
 */
package feature.more;

import app.model.ThemeMode;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsUiState {
    public final String currency;
    public final String error;
    public final boolean isLoading;
    public final boolean isSaving;
    public final String language;
    public final boolean needsRecreate;
    public final String successMessage;
    public final ThemeMode theme;

    public SettingsUiState(String language, ThemeMode theme, String currency, boolean isLoading, boolean isSaving, String error, String successMessage, boolean needsRecreate) {
        // language, theme and currency must be non-null; error and successMessage may be null.
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(theme, "theme");
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.language = language;
        this.theme = theme;
        this.currency = currency;
        this.isLoading = isLoading;
        this.isSaving = isSaving;
        this.error = error;
        this.successMessage = successMessage;
        this.needsRecreate = needsRecreate;
    }

    // Each set bit of mask keeps the current value of the matching field instead of the argument.
    public static SettingsUiState copy$default(SettingsUiState settingsUiState, String language, ThemeMode theme, String currency, boolean isLoading, boolean isSaving, String error, String successMessage, boolean needsRecreate, int mask) {
        // Example: mask 248 (bits 8 to 128) keeps both flags, both messages and needsRecreate, and
        // takes language, theme and currency from the arguments.
        if ((mask & 1) != 0) {
            language = settingsUiState.language;
        }
        if ((mask & 2) != 0) {
            theme = settingsUiState.theme;
        }
        if ((mask & 4) != 0) {
            currency = settingsUiState.currency;
        }
        if ((mask & 8) != 0) {
            isLoading = settingsUiState.isLoading;
        }
        if ((mask & 16) != 0) {
            isSaving = settingsUiState.isSaving;
        }
        if ((mask & 32) != 0) {
            error = settingsUiState.error;
        }
        if ((mask & 64) != 0) {
            successMessage = settingsUiState.successMessage;
        }
        if ((mask & 128) != 0) {
            needsRecreate = settingsUiState.needsRecreate;
        }
        // Checked on the chosen values, so a null argument whose bit is clear fails here before
        // construction.
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(theme, "theme");
        Intrinsics.checkNotNullParameter(currency, "currency");
        return new SettingsUiState(language, theme, currency, isLoading, isSaving, error, successMessage, needsRecreate);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingsUiState)) {
            return false;
        }
        SettingsUiState settingsUiState = (SettingsUiState) other;
        // theme is compared by reference with ==, while the strings use areEqual.
        return Intrinsics.areEqual(this.language, settingsUiState.language) && this.theme == settingsUiState.theme && Intrinsics.areEqual(this.currency, settingsUiState.currency) && this.isLoading == settingsUiState.isLoading && this.isSaving == settingsUiState.isSaving && Intrinsics.areEqual(this.error, settingsUiState.error) && Intrinsics.areEqual(this.successMessage, settingsUiState.successMessage) && this.needsRecreate == settingsUiState.needsRecreate;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Fields fold in declaration order as result*31 + next; language, theme and currency give
        // ((l*31 + t)*31 + c)*31 before the flags join.
        int currencyHash = (this.currency.hashCode() + (this.theme.hashCode() + (this.language.hashCode() * 31)) * 31) * 31;
        int flagsHash = (Boolean.hashCode(this.isSaving) + (Boolean.hashCode(this.isLoading) + currencyHash) * 31) * 31;
        String error = this.error;
        // A null error or successMessage adds 0, so hashCode never dereferences them.
        int errorHash = (flagsHash + (error == null ? 0 : error.hashCode())) * 31;
        String message = this.successMessage;
        int messageHash = (errorHash + (message != null ? message.hashCode() : 0)) * 31;
        // needsRecreate is the last term and is not multiplied, matching its place at the end of
        // equals.
        return Boolean.hashCode(this.needsRecreate) + messageHash;
    }

    @Override // java.lang.Object
    public String toString() {
        // Fields appear in constructor order, each as name=value separated by commas.
        return "SettingsUiState(language=" + this.language + ", theme=" + this.theme + ", currency=" + this.currency + ", isLoading=" + this.isLoading + ", isSaving=" + this.isSaving + ", error=" + this.error + ", successMessage=" + this.successMessage + ", needsRecreate=" + this.needsRecreate + ")";
    }
}
