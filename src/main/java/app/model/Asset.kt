package app.model

/**
 * A wallet asset. The name is the currency string the wallet API sends and takes. network is the
 * chain name the withdraw and saved-address calls send; TRX and USDT (TRC-20) share Tron.
 * Code elsewhere picks colours and decimals by ordinal, so the order of the entries is fixed.
 */
enum class Asset(val network: String) {
    XMID("Midas"),
    USDT("Tron"),
    TRX("Tron"),
    XMR("Monero"),
    BTC("Bitcoin"),
    ETH("Ethereum");

    companion object {
        /** Every asset, in declaration order. */
        @JvmStatic
        fun all(): List<Asset> = entries
    }
}
