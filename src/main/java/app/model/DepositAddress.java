/*
 * Immutable value pairing an asset with a deposit address string and its network, all three
 * required non-null at construction. equals and hashCode use the same three fields, so instances
 * behave consistently as keys in hash-based collections.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class DepositAddress {
    public final Asset asset;
    public final String address;
    public final String network;

    public DepositAddress(Asset asset, String address, String network) {
        Intrinsics.checkNotNullParameter(asset, "asset");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(network, "network");
        this.asset = asset;
        this.address = address;
        this.network = network;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DepositAddress)) {
            return false;
        }
        DepositAddress depositAddress = (DepositAddress) obj;
        // asset is compared by reference; address and network go through Intrinsics.areEqual.
        if (this.asset == depositAddress.asset && Intrinsics.areEqual(this.address, depositAddress.address) && Intrinsics.areEqual(this.network, depositAddress.network)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes (asset.hashCode() * 31 + address.hashCode()) * 31 + network.hashCode(), over
        // the same fields equals checks. The constructor checks guarantee that none of these
        // dereferences meets null.
        return this.network.hashCode() + (this.address.hashCode() + this.asset.hashCode() * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DepositAddress(asset=");
        sb.append(this.asset);
        sb.append(", address=");
        sb.append(this.address);
        sb.append(", network=");
        return sb.append(this.network).append(")").toString();
    }
}
