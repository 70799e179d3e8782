/*
 * Immutable snapshot of one crash round: identifiers, optional crash point, currency, current
 * multiplier, status, seed hash and optional start and crash instants. The six-argument
 * constructor delegates to the full one with crashPoint, startedAt and crashedAt left null. copy
 * builds a new instance field by field through that same full constructor. equals, hashCode and
 * toString cover all nine fields, so two rounds match only when every value, the timestamps
 * included, matches.
 */
package app.model;

import java.math.BigDecimal;
import java.time.Instant;
import kotlin.jvm.internal.Intrinsics;

public final class CrashRound {
    public final String roundId;
    public final long roundNumber;
    public final BigDecimal crashPoint;
    public final String currency;
    public final BigDecimal currentMultiplier;
    public final CrashRoundStatus status;
    public final String serverSeedHash;
    public final Instant startedAt;
    public final Instant crashedAt;

    /**
     * Shorthand for a round with no crash point and no timestamps; the not-null checks still run,
     * because construction goes through the full constructor.
     */
    public CrashRound(String roundId, long roundNumber, String currency, BigDecimal currentMultiplier, CrashRoundStatus status, String serverSeedHash) {
        this(roundId, roundNumber, null, currency, currentMultiplier, status, serverSeedHash, null, null);
    }

    public CrashRound(String roundId, long roundNumber, BigDecimal crashPoint, String currency, BigDecimal currentMultiplier, CrashRoundStatus status, String serverSeedHash, Instant startedAt, Instant crashedAt) {
        // roundId, currency, status and serverSeedHash are rejected when null; crashPoint,
        // currentMultiplier and the two instants are accepted as null.
        Intrinsics.checkNotNullParameter(roundId, "roundId");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(serverSeedHash, "serverSeedHash");
        this.roundId = roundId;
        this.roundNumber = roundNumber;
        this.crashPoint = crashPoint;
        this.currency = currency;
        this.currentMultiplier = currentMultiplier;
        this.status = status;
        this.serverSeedHash = serverSeedHash;
        this.startedAt = startedAt;
        this.crashedAt = crashedAt;
    }

    // Each set bit of mask takes that value from the given round instead of the argument.
    public static CrashRound copy(CrashRound round, String roundId, BigDecimal crashPoint, BigDecimal currentMultiplier, CrashRoundStatus status, String serverSeedHash, int mask) {
        // Bits are 1 roundId, 2 roundNumber, 4 crashPoint, 8 currency, 16 currentMultiplier, 32
        // status, 64 serverSeedHash, 128 startedAt and 256 crashedAt. Fields with no matching
        // argument fall back to 0 or null when their bit is clear, so a clear currency bit fails
        // the check below. Example: mask 395 (1+2+8+128+256) keeps the id, number, currency and
        // both instants, and takes crash point, multiplier, status and seed hash from the
        // arguments.
        String newRoundId = (mask & 1) != 0 ? round.roundId : roundId;
        long newRoundNumber = (mask & 2) != 0 ? round.roundNumber : 0L;
        BigDecimal newCrashPoint = (mask & 4) != 0 ? round.crashPoint : crashPoint;
        String newCurrency = (mask & 8) != 0 ? round.currency : null;
        BigDecimal newMultiplier = (mask & 16) != 0 ? round.currentMultiplier : currentMultiplier;
        CrashRoundStatus newStatus = (mask & 32) != 0 ? round.status : status;
        String newSeedHash = (mask & 64) != 0 ? round.serverSeedHash : serverSeedHash;
        Instant newStartedAt = (mask & 128) != 0 ? round.startedAt : null;
        Instant newCrashedAt = (mask & 256) != 0 ? round.crashedAt : null;
        round.getClass();
        // Unlike the constructor, copy also rejects a null currentMultiplier. A round holding a
        // null multiplier can therefore only be copied with bit 16 clear and a non-null argument.
        Intrinsics.checkNotNullParameter(newRoundId, "roundId");
        Intrinsics.checkNotNullParameter(newCurrency, "currency");
        Intrinsics.checkNotNullParameter(newMultiplier, "currentMultiplier");
        Intrinsics.checkNotNullParameter(newStatus, "status");
        Intrinsics.checkNotNullParameter(newSeedHash, "serverSeedHash");
        return new CrashRound(newRoundId, newRoundNumber, newCrashPoint, newCurrency, newMultiplier, newStatus, newSeedHash, newStartedAt, newCrashedAt);
    }

    public final BigDecimal getCurrentMultiplier() {
        return this.currentMultiplier;
    }

    public final String getRoundId() {
        return this.roundId;
    }

    public final long getRoundNumber() {
        return this.roundNumber;
    }

    public final Instant getStartedAt() {
        return this.startedAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CrashRound)) {
            return false;
        }
        CrashRound crashRound = (CrashRound) obj;
        // crashPoint and currentMultiplier are compared with BigDecimal.equals through
        // Intrinsics.areEqual, which counts scale, so multipliers 1.5 and 1.50 make two rounds
        // unequal; status is compared by reference.
        if (!Intrinsics.areEqual(this.roundId, crashRound.roundId) || this.roundNumber != crashRound.roundNumber || !Intrinsics.areEqual(this.crashPoint, crashRound.crashPoint) || !Intrinsics.areEqual(this.currency, crashRound.currency) || !Intrinsics.areEqual(this.currentMultiplier, crashRound.currentMultiplier) || this.status != crashRound.status || !Intrinsics.areEqual(this.serverSeedHash, crashRound.serverSeedHash) || !Intrinsics.areEqual(this.startedAt, crashRound.startedAt) || !Intrinsics.areEqual(this.crashedAt, crashRound.crashedAt)) {
            return false;
        }
        return true;
    }

    public final CrashRoundStatus getStatus() {
        return this.status;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order as h = (h + fieldHash) * 31, adding 0 for a null
        // crashPoint, startedAt or crashedAt. roundId, currency, currentMultiplier, status and
        // serverSeedHash are dereferenced directly and must be non-null.
        int hashCode = this.roundId.hashCode() * 31;
        int withNumber = (Long.hashCode(this.roundNumber) + hashCode) * 31;
        int withCrashPoint = (withNumber + (this.crashPoint == null ? 0 : this.crashPoint.hashCode())) * 31;
        int withCurrency = (this.currency.hashCode() + withCrashPoint) * 31;
        int withMultiplier = (this.currentMultiplier.hashCode() + withCurrency) * 31;
        int withStatus = (this.status.hashCode() + withMultiplier) * 31;
        int withSeedHash = (this.serverSeedHash.hashCode() + withStatus) * 31;
        int i = (withSeedHash + (this.startedAt == null ? 0 : this.startedAt.hashCode())) * 31;
        Instant instant = this.crashedAt;
        return i + (instant != null ? instant.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order, with null values printed as the text null.
        return "CrashRound(roundId=" + this.roundId + ", roundNumber=" + this.roundNumber + ", crashPoint=" + this.crashPoint + ", currency=" + this.currency + ", currentMultiplier=" + this.currentMultiplier + ", status=" + this.status + ", serverSeedHash=" + this.serverSeedHash + ", startedAt=" + this.startedAt + ", crashedAt=" + this.crashedAt + ")";
    }
}
