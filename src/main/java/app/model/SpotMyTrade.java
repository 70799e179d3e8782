/*
 * Immutable trade record: UUID id, pair text, side, price, quantity and creation instant. equals
 * checks each field in declaration order, comparing side by reference and the rest through
 * Intrinsics.areEqual. hashCode dereferences all six fields, so each must be non-null.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.math.BigDecimal;
import java.time.Instant;
import java.util.UUID;

public final class SpotMyTrade {
    public final UUID id;
    public final String pair;
    public final TradeSide side;
    public final BigDecimal price;
    public final BigDecimal quantity;
    public final Instant createdAt;

    public SpotMyTrade(UUID id, String pair, TradeSide side, BigDecimal price, BigDecimal quantity, Instant createdAt) {
        this.id = id;
        this.pair = pair;
        this.side = side;
        this.price = price;
        this.quantity = quantity;
        this.createdAt = createdAt;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpotMyTrade)) return false;
        SpotMyTrade other = (SpotMyTrade) o;
        // Two trades with the same id still differ if any other field differs, since equality
        // covers every field rather than the id alone.
        if (!Intrinsics.areEqual(this.id, other.id)) return false;
        if (!Intrinsics.areEqual(pair, other.pair)) return false;
        if (side != other.side) return false;
        // Price and quantity compare with scale, so 100 and 100.0 are unequal.
        if (!Intrinsics.areEqual(price, other.price)) return false;
        if (!Intrinsics.areEqual(quantity, other.quantity)) return false;
        if (!Intrinsics.areEqual(createdAt, other.createdAt)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int i = id.hashCode() * 31;
        int pairHash = (pair.hashCode() + i) * 31;
        int sideHash = (side.hashCode() + pairHash) * 31;
        int priceHash = (price.hashCode() + sideHash) * 31;
        int quantityHash = (quantity.hashCode() + priceHash) * 31;
        // createdAt is added without a trailing multiply, so it is the only field not scaled by
        // 31.
        return createdAt.hashCode() + quantityHash;
    }

    @Override
    public final String toString() {
        return "SpotMyTrade(id=" + id + ", pair=" + pair + ", side=" + side + ", price=" + price + ", quantity=" + quantity + ", createdAt=" + createdAt + ")";
    }
}
