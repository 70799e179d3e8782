// Stand-in for the backend's wallet/* and push/* routes and its spot market: balances per currency
// with a ledger entry for every change (deposits, withdrawals, bets, wins, trades), deposit
// addresses, withdrawals and their cancel, saved withdraw addresses, an XMIDUSDT order book that
// matches limit orders (served on /hubs/trading), and klines and trades computed from its trade log.
package com.soldedor.android.stubs

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Instant
import java.util.UUID
import okhttp3.mockwebserver.MockResponse

internal class LedgerEntry(
    val id: String, val user: User, val type: String, val currency: String, val amount: BigDecimal,
    var status: String, val createdAt: Instant, val description: String, val gameType: String?, val balanceAfter: BigDecimal,
)

internal class StandInWallet(private val backend: StandInBackend) {
    private class Address(val id: String, val user: User, val currency: String, val network: String, val address: String, val createdAt: Instant)
    private class Withdrawal(val id: String, val user: User, val currency: String, val network: String, val amount: BigDecimal, val fee: BigDecimal,
                             val address: String, val createdAt: Instant, val entry: LedgerEntry) {
        var status = "PENDING"
        var processedAt: Instant? = null
        var failureReason: String? = null
    }
    private class SavedAddress(val id: String, val user: User, val currency: String, val network: String, val address: String, val label: String, val createdAt: Instant)

    val ledger = ArrayList<LedgerEntry>()
    private val addresses = ArrayList<Address>()
    private val withdrawals = ArrayList<Withdrawal>()
    private val saved = ArrayList<SavedAddress>()
    val spot = SpotMarket(backend)

    fun available(user: User, currency: String): BigDecimal = user.balances[currency] ?: BigDecimal.ZERO
    fun frozen(user: User, currency: String): BigDecimal = user.frozen[currency] ?: BigDecimal.ZERO

    /** Moves an account's available balance by delta, writes the ledger entry and tells the player's hub connections. */
    fun post(user: User, currency: String, delta: BigDecimal, type: String, description: String, gameType: String? = null, status: String = "CONFIRMED"): LedgerEntry {
        val next = available(user, currency) + delta
        if (next.signum() < 0) throw Problem(400, "Bad Request", "Insufficient $currency balance", "insufficient_funds")
        user.balances[currency] = next
        return record(user, type, currency, delta, status, description, gameType, next)
    }

    /** Locks part of the available balance (open orders), or with a negative amount unlocks it. */
    fun freeze(user: User, currency: String, amount: BigDecimal) {
        val next = available(user, currency) - amount
        if (next.signum() < 0) throw Problem(400, "Bad Request", "Insufficient $currency balance", "insufficient_funds")
        user.balances[currency] = next
        user.frozen[currency] = frozen(user, currency) + amount
        backend.hubs.balanceChanged(user, currency, next, if (amount.signum() > 0) "OrderPlaced" else "OrderReleased")
    }

    /** Pays out of the locked balance (a filled order), writing the ledger entry. */
    fun spendFrozen(user: User, currency: String, amount: BigDecimal, description: String) {
        user.frozen[currency] = frozen(user, currency) - amount
        record(user, "TRANSFER", currency, amount.negate(), "CONFIRMED", description, null, available(user, currency))
    }

    private fun record(user: User, type: String, currency: String, delta: BigDecimal, status: String, description: String, gameType: String?, after: BigDecimal): LedgerEntry {
        val entry = LedgerEntry(UUID.randomUUID().toString(), user, type, currency, delta, status, Instant.now(), description, gameType, after)
        ledger.add(entry)
        backend.hubs.balanceChanged(user, currency, after, description)
        return entry
    }

    fun depositTo(address: String, amount: BigDecimal) {
        val a = addresses.lastOrNull { it.address == address } ?: throw IllegalArgumentException("Unknown deposit address $address")
        post(a.user, a.currency, amount, "DEPOSIT", "Deposit on ${a.network}")
    }

    /** The chain rejects a pending withdrawal: it turns FAILED with the reason, its amount and fee held until it is cancelled. */
    fun failWithdrawal(id: String, reason: String) {
        val w = withdrawals.firstOrNull { it.id == id } ?: throw IllegalArgumentException("Unknown withdrawal $id")
        check(w.status == "PENDING") { "Withdrawal $id is ${w.status}" }
        w.status = "FAILED"
        w.failureReason = reason
        w.processedAt = Instant.now()
    }

    fun usdPrice(currency: String): BigDecimal? = when (currency) {
        "USDT", "USDT_TRC", "USDT_ERC", "USDC" -> BigDecimal.ONE
        "XMID" -> spot.lastPrice()
        "MIDAS" -> spot.lastPrice() * StandInGames.MIDAS_TO_XMID
        else -> USD_PRICES[currency]
    }

    private fun balanceDto(user: User, currency: String): Map<String, Any?> {
        val balance = available(user, currency)
        val frozen = frozen(user, currency)
        val price = usdPrice(currency)
        return linkedMapOf("userId" to user.id, "currency" to currency, "balance" to balance.money(), "frozen" to frozen.money(),
            "usdPrice" to price?.money(), "usdBalance" to price?.let { (balance * it).money() }, "usdFrozen" to price?.let { (frozen * it).money() },
            "usdTotal" to price?.let { ((balance + frozen) * it).money() }, "code" to currency)
    }

    fun route(call: Call): MockResponse {
        val user = backend.auth.require(call).user
        val b = call.body
        val path = call.path
        val route = "${call.method} $path"
        return when {
            route == "GET wallet/balances" -> {
                val currencies = (CURRENCIES + user.balances.keys + user.frozen.keys).distinct()
                val items = currencies.map { balanceDto(user, it) }
                jsonResponse(200, mapOf("items" to items, "totalUsd" to items.sumOf { (it["usdTotal"] as Double?) ?: 0.0 }, "asOfUtc" to Instant.now().toString()))
            }
            call.method == "GET" && path.startsWith("wallet/balance/") -> jsonResponse(200, balanceDto(user, path.substringAfterLast('/')))
            call.method == "POST" && path.startsWith("wallet/wallet/") -> {
                val currency = path.substringAfterLast('/')
                user.balances.putIfAbsent(currency, BigDecimal.ZERO)
                jsonResponse(200, mapOf("id" to "${user.id}:$currency", "userId" to user.id, "currency" to currency,
                    "balance" to available(user, currency).money(), "frozen" to frozen(user, currency).money()))
            }
            route == "POST wallet/deposit/address" -> {
                val currency = b["currency"].str("currency")
                val network = b["network"].str("network")
                val existing = addresses.lastOrNull { it.user === user && it.currency == currency && it.network == network }
                val a = if (existing != null && !b["forceNew"].bool()) existing
                else Address(UUID.randomUUID().toString(), user, currency, network, newAddress(network), Instant.now()).also { addresses.add(it) }
                jsonResponse(200, mapOf("id" to a.id, "userId" to user.id, "currency" to a.currency, "network" to a.network, "address" to a.address, "createdAt" to a.createdAt.toString()))
            }
            route == "POST wallet/withdraw" -> {
                val currency = b["currency"].str("currency")
                val amount = b["amount"].dec("amount")
                val address = b["address"].str("address").trim()
                if (amount.signum() <= 0) throw badRequest("The amount must be positive", "amount")
                if (address.isEmpty()) throw badRequest("An address is required", "address")
                val fee = WITHDRAW_FEES[currency] ?: BigDecimal.ZERO
                val entry = post(user, currency, (amount + fee).negate(), "WITHDRAW", "Withdrawal to $address", status = "PENDING")
                val w = Withdrawal(UUID.randomUUID().toString(), user, currency, b["network"].str("network"), amount, fee, address, Instant.now(), entry)
                withdrawals.add(w)
                jsonResponse(200, mapOf("id" to w.id, "status" to w.status, "txHash" to null, "fee" to fee.money()))
            }
            route == "GET wallet/withdraw" -> {
                val limit = call.query("limit")?.toIntOrNull() ?: Int.MAX_VALUE
                jsonResponse(200, withdrawals.filter { it.user === user }.reversed().take(limit).map(::withdrawalDto))
            }
            call.method == "DELETE" && path.startsWith("wallet/withdraw/") -> {
                val w = withdrawals.firstOrNull { it.id == path.substringAfterLast('/') && it.user === user }
                    ?: throw Problem(404, "Not Found", "No such withdrawal", "withdrawal_not_found")
                if (w.status != "PENDING" && w.status != "FAILED") throw Problem(409, "Conflict", "Only a pending or failed withdrawal can be cancelled", "withdrawal_not_cancellable")
                w.status = "CANCELLED"
                w.processedAt = Instant.now()
                w.entry.status = "FAILED"
                post(user, w.currency, w.amount + w.fee, "WITHDRAW", "Withdrawal cancelled")
                jsonResponse(200, withdrawalDto(w))
            }
            route == "GET wallet/saved-addresses" -> {
                val currency = call.query("currency")
                jsonResponse(200, saved.filter { it.user === user && (currency == null || it.currency == currency) }.map(::savedDto))
            }
            route == "POST wallet/saved-addresses" -> {
                val s = SavedAddress(UUID.randomUUID().toString(), user, b["currency"].str("currency"), b["network"].str("network"),
                    b["address"].str("address").trim(), b["label"].str("label").trim(), Instant.now())
                if (s.address.isEmpty()) throw badRequest("An address is required", "address")
                if (saved.any { it.user === user && it.currency == s.currency && it.network == s.network && it.address == s.address }) {
                    throw Problem(409, "Conflict", "This address is already saved", "address_exists")
                }
                saved.add(s)
                jsonResponse(200, savedDto(s))
            }
            call.method == "DELETE" && path.startsWith("wallet/saved-addresses/") -> {
                if (!saved.removeIf { it.id == path.substringAfterLast('/') && it.user === user }) {
                    throw Problem(404, "Not Found", "No such saved address", "address_not_found")
                }
                noContent()
            }
            route == "GET wallet/spot/trades" -> jsonResponse(200, spot.trades(call.query("pair")).takeLast(limitOf(call)).map { spot.publicTradeDto(it) })
            route == "GET wallet/spot/my-trades" -> jsonResponse(200, spot.trades(call.query("pair")).filter { it.buyer === user || it.seller === user }
                .takeLast(limitOf(call)).map { spot.myTradeDto(it, user) })
            route == "GET wallet/spot/klines" -> jsonResponse(200, spot.klines(call.query("pair"), call.query("interval") ?: "1h", limitOf(call)))
            route == "GET wallet/transactions" -> {
                val type = call.query("type")
                val currency = call.query("currency")
                val items = ledger.filter { it.user === user && (type == null || it.type.equals(type, true)) && (currency == null || it.currency == currency) }
                jsonResponse(200, items.reversed().take(limitOf(call)).map {
                    mapOf("id" to it.id, "type" to it.type, "asset" to it.currency, "currency" to it.currency, "amount" to it.amount.money(),
                        "status" to it.status, "createdAt" to it.createdAt.toString(), "timestamp" to it.createdAt.toString(),
                        "description" to it.description, "gameType" to it.gameType, "balanceAfter" to it.balanceAfter.money())
                })
            }
            route == "POST push/device-token" -> {
                val token = b.optStr("fcmToken") ?: b.optStr("token") ?: throw badRequest("fcmToken is required", "fcmToken")
                user.pushTokens.add(token)
                noContent()
            }
            else -> throw Problem(404, "Not Found", "No route for ${call.method} /$path")
        }
    }

    private fun limitOf(call: Call): Int = call.query("limit")?.toIntOrNull()?.coerceIn(1, 1000) ?: 100

    private fun withdrawalDto(w: Withdrawal): Map<String, Any?> = mapOf("id" to w.id, "currency" to w.currency, "network" to w.network,
        "amount" to w.amount.money(), "fee" to w.fee.money(), "address" to w.address, "status" to w.status, "txHash" to null,
        "failureReason" to w.failureReason, "createdAt" to w.createdAt.toString(), "processedAt" to w.processedAt?.toString())

    private fun savedDto(s: SavedAddress): Map<String, Any?> = mapOf("id" to s.id, "currency" to s.currency, "network" to s.network,
        "address" to s.address, "label" to s.label, "createdAt" to s.createdAt.toString(), "updatedAt" to s.createdAt.toString())

    /** An address in the network's usual form, drawn from the seeded random source. */
    private fun newAddress(network: String): String {
        fun draw(alphabet: String, n: Int) = (1..n).map { alphabet[backend.random.nextInt(alphabet.length)] }.joinToString("")
        val base58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz"
        return when (network.lowercase()) {
            "tron" -> "T" + draw(base58, 33)
            "ethereum" -> "0x" + draw("0123456789abcdef", 40)
            "bitcoin" -> "bc1q" + draw("qpzry9x8gf2tvdw0s3jn54khce6mua7l", 38)
            "monero" -> "4" + draw(base58, 94)
            else -> "M" + draw(base58, 39)
        }
    }

    companion object {
        val CURRENCIES = listOf("XMID", "MIDAS", "USDT", "USDC", "BTC", "ETH", "TRX", "XMR")
        private val USD_PRICES = mapOf("BTC" to BigDecimal("60000"), "ETH" to BigDecimal("3000"), "TRX" to BigDecimal("0.12"), "XMR" to BigDecimal("150"))
        // The fees the app's confirm dialog shows (WithdrawViewModel.feeFor): 3 USDT, none on the other assets.
        private val WITHDRAW_FEES = mapOf("USDT" to BigDecimal("3"))
    }
}

/** The XMIDUSDT limit order book: price-time priority, a fill at the resting order's price. */
internal class SpotMarket(private val backend: StandInBackend) {
    class Order(val id: UUID, val user: User, val buy: Boolean, val price: BigDecimal, val quantity: BigDecimal, val createdAt: Instant) {
        var remaining: BigDecimal = quantity
        var status = "Open"
    }

    class Trade(val id: UUID, val price: BigDecimal, val quantity: BigDecimal, val takerBuy: Boolean, val buyer: User, val seller: User, val createdAt: Instant)

    private val bids = ArrayList<Order>()
    private val asks = ArrayList<Order>()
    private val orders = HashMap<UUID, Order>()
    private val trades = ArrayList<Trade>()
    private val wallet get() = backend.wallet

    /** The last trade's price, or the opening price before any trade. */
    fun lastPrice(): BigDecimal = trades.lastOrNull()?.price ?: OPENING_PRICE

    fun trades(pair: String?): List<Trade> = if (pair == null || pair == PAIR) trades else emptyList()

    /** Methods of /hubs/trading. */
    fun invoke(conn: HubConnection, target: String, args: List<Any?>): Any? = when (target) {
        "SubscribePair" -> {
            checkPair(args.getOrNull(0).str("pair"))
            conn.groups.add(GROUP)
            backend.hubs.send(conn, "Snapshot", snapshot(conn.user))
            null
        }
        "UnsubscribePair" -> {
            checkPair(args.getOrNull(0).str("pair"))
            conn.groups.remove(GROUP)
            null
        }
        "PlaceOrder" -> place(conn.user, sideOf(args.getOrNull(0)), args.getOrNull(1).dec("price"), args.getOrNull(2).dec("quantity"))
        "CancelOrder" -> cancel(conn.user, args.getOrNull(0).str("orderId"))
        else -> throw Problem(404, "Not Found", "Unknown hub method '$target'")
    }

    private fun checkPair(pair: String) {
        if (pair != PAIR) throw badRequest("Unknown pair $pair")
    }

    /** The side as the app sends it: a TradeSide name (Buy or Sell, in any case). */
    private fun sideOf(value: Any?): Boolean = when {
        value is String && value.equals("buy", true) -> true
        value is String && value.equals("sell", true) -> false
        else -> throw badRequest("side must be Buy or Sell", "side")
    }

    private fun place(user: User, buy: Boolean, price: BigDecimal, quantity: BigDecimal): Map<String, Any?> {
        if (price.signum() <= 0 || quantity.signum() <= 0) throw badRequest("Price and quantity must be positive")
        if (buy) wallet.freeze(user, QUOTE, price * quantity) else wallet.freeze(user, BASE, quantity)
        val order = Order(UUID.randomUUID(), user, buy, price, quantity, Instant.now())
        orders[order.id] = order
        val touched = linkedSetOf(user)
        val fills = ArrayList<Trade>()
        val opposite = if (buy) asks else bids
        while (order.remaining.signum() > 0) {
            val maker = opposite.firstOrNull() ?: break
            if (if (buy) maker.price > price else maker.price < price) break
            val qty = order.remaining.min(maker.remaining)
            val trade = Trade(UUID.randomUUID(), maker.price, qty, buy, if (buy) user else maker.user, if (buy) maker.user else user, Instant.now())
            settle(trade, if (buy) price else maker.price)
            for (o in listOf(order, maker)) {
                o.remaining -= qty
                o.status = if (o.remaining.signum() == 0) "Filled" else "PartiallyFilled"
            }
            if (maker.remaining.signum() == 0) opposite.removeAt(0)
            trades.add(trade)
            fills.add(trade)
            touched.add(maker.user)
        }
        if (order.remaining.signum() > 0) {
            val book = if (buy) bids else asks
            book.add(order)
            // Best price first, then oldest first (sortWith is stable).
            book.sortWith(if (buy) compareByDescending { it.price } else compareBy { it.price })
        }
        publish(fills, touched)
        return orderDto(order)
    }

    /** Moves the goods: the buyer pays from its lock (and gets back what its limit price locked above the fill price). */
    private fun settle(t: Trade, buyerLimit: BigDecimal) {
        val cost = t.price * t.quantity
        wallet.spendFrozen(t.buyer, QUOTE, cost, "Spot buy ${t.quantity.toPlainString()} $BASE @ ${t.price.toPlainString()}")
        val excess = (buyerLimit - t.price) * t.quantity
        if (excess.signum() > 0) wallet.freeze(t.buyer, QUOTE, excess.negate())
        wallet.post(t.buyer, BASE, t.quantity, "TRANSFER", "Spot buy ${t.quantity.toPlainString()} $BASE")
        wallet.spendFrozen(t.seller, BASE, t.quantity, "Spot sell ${t.quantity.toPlainString()} $BASE @ ${t.price.toPlainString()}")
        wallet.post(t.seller, QUOTE, cost, "TRANSFER", "Spot sell ${t.quantity.toPlainString()} $BASE")
    }

    private fun cancel(user: User, orderId: String): Map<String, Any?> {
        val order = orders[runCatching { UUID.fromString(orderId) }.getOrNull()]?.takeIf { it.user === user }
            ?: throw Problem(404, "Not Found", "Order not found")
        if (order.status != "Open" && order.status != "PartiallyFilled") throw Problem(409, "Conflict", "The order is ${order.status}")
        (if (order.buy) bids else asks).remove(order)
        if (order.buy) wallet.freeze(user, QUOTE, (order.price * order.remaining).negate()) else wallet.freeze(user, BASE, order.remaining.negate())
        order.status = "Cancelled"
        publish(emptyList(), setOf(user))
        return orderDto(order)
    }

    /** Trade and MyTrade for each fill, the new book to the pair's subscribers, a fresh Snapshot to each party. */
    private fun publish(fills: List<Trade>, touched: Set<User>) {
        val hubs = backend.hubs
        for (t in fills) {
            hubs.toGroup(StandInHubs.TRADING, GROUP, "Trade", publicTradeDto(t))
            for (u in setOf(t.buyer, t.seller)) hubs.toUser(u, StandInHubs.TRADING, "MyTrade", myTradeDto(t, u))
        }
        hubs.toGroup(StandInHubs.TRADING, GROUP, "OrderBookUpdated", mapOf("pair" to PAIR, "bids" to levels(bids), "asks" to levels(asks), "updatedAt" to Instant.now().toString()))
        for (u in touched) hubs.toUser(u, StandInHubs.TRADING, "Snapshot", snapshot(u))
    }

    private fun levels(book: List<Order>): List<Map<String, Any?>> = book.groupBy { it.price }.entries.take(20).map { (price, os) ->
        mapOf("price" to price.money(), "quantity" to os.fold(BigDecimal.ZERO) { s, o -> s + o.remaining }.money(), "orders" to os.size)
    }

    fun snapshot(user: User): Map<String, Any?> = linkedMapOf(
        "pair" to PAIR, "baseAsset" to BASE, "quoteAsset" to QUOTE, "lastPrice" to lastPrice().money(),
        "bids" to levels(bids), "asks" to levels(asks),
        "openOrders" to orders.values.filter { it.user === user && (it.status == "Open" || it.status == "PartiallyFilled") }.sortedBy { it.createdAt }.map(::orderDto),
        "balances" to listOf(BASE, QUOTE).map { mapOf("currency" to it, "available" to wallet.available(user, it).money(), "frozen" to wallet.frozen(user, it).money()) },
        "trades" to trades.takeLast(40).map(::publicTradeDto),
        "serverTime" to System.currentTimeMillis(),
    )

    private fun orderDto(o: Order): Map<String, Any?> = mapOf("id" to o.id.toString(), "pair" to PAIR, "side" to if (o.buy) "buy" else "sell",
        "price" to o.price.money(), "quantity" to o.quantity.money(), "remaining" to o.remaining.money(),
        "filled" to (o.quantity - o.remaining).money(), "status" to o.status, "createdAt" to o.createdAt.toString())

    fun publicTradeDto(t: Trade): Map<String, Any?> = mapOf("id" to t.id.toString(), "pair" to PAIR, "price" to t.price.money(),
        "quantity" to t.quantity.money(), "side" to if (t.takerBuy) "buy" else "sell", "createdAt" to t.createdAt.toString())

    fun myTradeDto(t: Trade, user: User): Map<String, Any?> = mapOf("id" to t.id.toString(), "pair" to PAIR,
        "side" to if (t.buyer === user) "buy" else "sell", "price" to t.price.money(), "quantity" to t.quantity.money(), "createdAt" to t.createdAt.toString())

    /** OHLCV candles of the trade log, oldest first; an interval with no trade has no candle. */
    fun klines(pair: String?, interval: String, limit: Int): List<Map<String, Any?>> {
        val seconds = INTERVALS[interval] ?: throw badRequest("Unknown interval $interval", "interval")
        return trades(pair).groupBy { it.createdAt.epochSecond / seconds * seconds }.entries.sortedBy { it.key }.takeLast(limit).map { (time, ts) ->
            mapOf("timeUnix" to time, "open" to ts.first().price.money(), "high" to ts.maxOf { it.price }.money(),
                "low" to ts.minOf { it.price }.money(), "close" to ts.last().price.money(),
                "volume" to ts.fold(BigDecimal.ZERO) { s, t -> s + t.quantity }.setScale(8, RoundingMode.HALF_EVEN).toDouble())
        }
    }

    companion object {
        const val PAIR = "XMIDUSDT"
        const val BASE = "XMID"
        const val QUOTE = "USDT"
        const val GROUP = "pair:XMIDUSDT"
        val OPENING_PRICE = BigDecimal("0.10")
        val INTERVALS = mapOf("1m" to 60L, "5m" to 300L, "15m" to 900L, "1h" to 3600L, "4h" to 14_400L, "1d" to 86_400L)
    }
}
