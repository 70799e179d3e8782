/*
 * Holds a user's stored preferences: language, theme, default currency and game settings as text,
 * all optional.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class UserSettings {
  public final String language;
  public final ThemeMode theme;
  public final String defaultCurrency;
  public final String gameSettings;

  /**
   * No null checks are made, so each field may be absent.
   */
  public UserSettings(String language, ThemeMode theme, String defaultCurrency, String gameSettings) {
    this.language = language;
    this.theme = theme;
    this.defaultCurrency = defaultCurrency;
    this.gameSettings = gameSettings;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return Boolean.TRUE;
    } else if (!(other instanceof UserSettings)) {
      return Boolean.FALSE;
    } else {
      UserSettings that = (UserSettings)other;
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
    // Computes ((langHash*31 + themeHash)*31 + currencyHash)*31 + gameHash, with 0 for null parts.
    // With only language "en" set, the result is 3241 * 29791 (31 cubed) = 96552631.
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
    return new StringBuilder("UserSettings(language=").append(this.language).append(", theme=").append(this.theme).append(", defaultCurrency=").append(this.defaultCurrency).append(", gameSettings=").append(this.gameSettings).append(")").toString();
  }
}
