/*
 * Carries a settings change with language, theme, default currency and game settings as text, any
 * of which may be null. It has the same four fields as UserSettings, but equals requires the same
 * class, so a request never equals a UserSettings with matching values.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateSettingsRequest {
  public final String language;
  public final ThemeMode theme;
  public final String defaultCurrency;
  public final String gameSettings;

  public UpdateSettingsRequest(String language, ThemeMode theme, String defaultCurrency, String gameSettings) {
    this.language = language;
    this.theme = theme;
    this.defaultCurrency = defaultCurrency;
    this.gameSettings = gameSettings;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return Boolean.TRUE;
    } else if (!(other instanceof UpdateSettingsRequest)) {
      return Boolean.FALSE;
    } else {
      UpdateSettingsRequest that = (UpdateSettingsRequest)other;
      if (!Intrinsics.areEqual(this.language, that.language)) {
        return Boolean.FALSE;
      } else if (this.theme != that.theme) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.defaultCurrency, that.defaultCurrency)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.gameSettings, that.gameSettings)) {
        return Boolean.FALSE;
      } else {
        return Boolean.TRUE;
      }
    }
  }

  @Override
  public int hashCode() {
    // Every field is nullable and contributes 0 when null, so an all-null request hashes to 0.
    // lastHash starts at 0, so a null gameSettings needs no else branch.
    String text = this.language;
    int lastHash = 0;
    int result;
    if (text == null) {
      result = 0;
    } else {
      result = text.hashCode();
    }

    result *= 31;
    ThemeMode themeValue = this.theme;
    int fieldHash;
    if (themeValue == null) {
      fieldHash = 0;
    } else {
      fieldHash = themeValue.hashCode();
    }

    result = (result + fieldHash) * 31;
    text = this.defaultCurrency;
    if (text == null) {
      fieldHash = 0;
    } else {
      fieldHash = text.hashCode();
    }

    result = (result + fieldHash) * 31;
    text = this.gameSettings;
    if (text != null) {
      lastHash = text.hashCode();
    }

    return result + lastHash;
  }

  @Override
  public String toString() {
    return new StringBuilder("UpdateSettingsRequest(language=").append(this.language).append(", theme=").append(this.theme).append(", defaultCurrency=").append(this.defaultCurrency).append(", gameSettings=").append(this.gameSettings).append(")").toString();
  }
}
