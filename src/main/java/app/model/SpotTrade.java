/*
 * Immutable record of a single spot trade: an identifier, price, quantity and creation instant.
 * Nothing is null-checked at construction, but hashCode dereferences all four fields.
 */
package app.model;

import java.math.BigDecimal;
import java.time.Instant;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class SpotTrade {
    public final UUID id;
    public final BigDecimal price;
    public final BigDecimal quantity;
    public final Instant createdAt;

    public SpotTrade(UUID id, BigDecimal price, BigDecimal quantity, Instant createdAt) {
        this.id = id;
        this.price = price;
        this.quantity = quantity;
        this.createdAt = createdAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpotTrade)) {
            return false;
        }
        SpotTrade spotTrade = (SpotTrade) obj;
        // price and quantity are compared with BigDecimal.equals, which counts scale, so
        // quantities 1 and 1.00 make two trades unequal; id and createdAt are compared by value.
        if (Intrinsics.areEqual(this.id, spotTrade.id) && Intrinsics.areEqual(this.price, spotTrade.price) && Intrinsics.areEqual(this.quantity, spotTrade.quantity) && Intrinsics.areEqual(this.createdAt, spotTrade.createdAt)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds id, price, quantity and createdAt in that order as h * 31 + hash.
        return this.createdAt.hashCode() + (this.quantity.hashCode() + (this.price.hashCode() + this.id.hashCode() * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "SpotTrade(id=" + this.id + ", price=" + this.price + ", quantity=" + this.quantity + ", createdAt=" + this.createdAt + ")";
    }
}
