/*
 * Immutable snapshot of one game session: id, game type, public and bet-visibility flags, currency
 * and balance. equals and hashCode cover all six fields. gameType and currency compare by
 * reference, while the id and balance compare null-tolerantly through Intrinsics.areEqual.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.math.BigDecimal;

public final class GameSession {
    public final String sessionId;
    public final GameType gameType;
    public final boolean isPublic;
    public final boolean showBets;
    public final Currency currency;
    public final BigDecimal balance;

    public GameSession(String sessionId, GameType gameType, boolean isPublic, boolean showBets, Currency currency, BigDecimal balance) {
        this.sessionId = sessionId;
        this.gameType = gameType;
        this.isPublic = isPublic;
        this.showBets = showBets;
        this.currency = currency;
        this.balance = balance;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GameSession)) return false;
        GameSession other = (GameSession) o;
        if (!Intrinsics.areEqual(this.sessionId, other.sessionId)) return false;
        if (gameType != other.gameType) return false;
        if (isPublic != other.isPublic) return false;
        if (showBets != other.showBets) return false;
        if (currency != other.currency) return false;
        // Balances of equal value but different scale, such as 10 and 10.00, make two sessions
        // unequal.
        if (!Intrinsics.areEqual(balance, other.balance)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Every object field is dereferenced here, currency included. So sessionId, gameType,
        // currency and balance must all be non-null before a session is hashed, unlike the
        // nullable currency in the settings classes.
        int i = sessionId.hashCode() * 31;
        int i1 = (gameType.hashCode() + i) * 31;
        int publicHash = (Boolean.hashCode(isPublic) + i1) * 31;
        int betsHash = (Boolean.hashCode(showBets) + publicHash) * 31;
        int i2 = (currency.hashCode() + betsHash) * 31;
        return balance.hashCode() + i2;
    }

    @Override
    public final String toString() {
        return "GameSession(sessionId=" + sessionId + ", gameType=" + gameType + ", isPublic=" + isPublic + ", showBets=" + showBets + ", currency=" + currency + ", balance=" + balance + ")";
    }
}
