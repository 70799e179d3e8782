/*
 * Event for a single spin in a session, holding the symbols shown, the amount won and a big-win
 * flag.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class PlayerSpin extends PlayerEvent {
  public final String sessionId;
  public final List symbols;
  public final BigDecimal win;
  public final boolean isBigWin;

  /**
   * Parameter order is sessionId, win, symbols, isBigWin, which differs from the field and
   * toString order, so callers pass win before symbols. The list is kept by reference, not copied.
   */
  public PlayerSpin(String sessionId, BigDecimal win, ArrayList symbols, boolean isBigWin) {
    super();
    Intrinsics.checkNotNullParameter(sessionId, "sessionId");
    this.sessionId = sessionId;
    this.symbols = symbols;
    this.win = win;
    this.isBigWin = isBigWin;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return Boolean.TRUE;
    } else if (!(other instanceof PlayerSpin)) {
      return Boolean.FALSE;
    } else {
      PlayerSpin that = (PlayerSpin)other;
      if (!Intrinsics.areEqual(this.sessionId, that.sessionId)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.symbols, that.symbols)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.win, that.win)) {
        return Boolean.FALSE;
      } else {
        return this.isBigWin == that.isBigWin;
      }
    }
  }

  @Override
  public int hashCode() {
    int result = this.sessionId.hashCode();
    // symbols is a raw List compared and hashed by content, so the elements' own equals and
    // hashCode decide the result. A null list hashes to 0.
    result = ((this.symbols == null ? 0 : this.symbols.hashCode()) + result * 31) * 31;
    result = ((this.win == null ? 0 : this.win.hashCode()) + result) * 31;
    return Boolean.hashCode(this.isBigWin) + result;
  }

  @Override
  public String toString() {
    return "PlayerSpin(sessionId=" + this.sessionId + ", symbols=" + this.symbols + ", win=" + this.win + ", isBigWin=" + this.isBigWin + ")";
  }
}
