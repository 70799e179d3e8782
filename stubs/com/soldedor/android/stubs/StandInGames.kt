// Stand-in for the game rules behind /hubs/game: sessions, roulette, slots, dice, blackjack, crash
// rounds and the miner, each outcome drawn from the backend's seeded java.util.Random and paid by
// the bet's rule. Bets and wins move the player's balances through the wallet, which writes the
// ledger entry and sends BalanceChanged. Method names, argument order and result fields follow the
// app's hub calls (app/game/hub/GameHubClient and the call bodies it joins).
package com.soldedor.android.stubs

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Instant
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.exp
import kotlin.math.floor

internal class StandInGames(private val backend: StandInBackend) {
    class Session(val id: String, val user: User, val gameType: String, val currency: String, val isPublic: Boolean) {
        var rounds = 0
        var totalBet: BigDecimal = BigDecimal.ZERO
        var totalWin: BigDecimal = BigDecimal.ZERO
        var ended = false
        var blackjack: BlackjackRound? = null
    }

    private val sessions = HashMap<String, Session>()
    private val wallet get() = backend.wallet
    private val random get() = backend.random
    private val hubs get() = backend.hubs
    private val startedAt = Instant.now()

    fun invoke(conn: HubConnection, target: String, a: List<Any?>): Any? {
        val user = conn.user
        return when (target) {
            "StartSession" -> {
                val gameType = a.getOrNull(0).str("gameType")
                if (gameType !in GAME_TYPES) throw badRequest("Unknown game type $gameType")
                val s = open(user, gameType, currencyOf(a.getOrNull(1)), a.getOrNull(2).bool())
                mapOf("sessionId" to s.id, "gameType" to s.gameType, "isPublic" to s.isPublic, "currency" to s.currency, "balance" to balance(s).money())
            }
            "EndSession" -> {
                val s = session(user, a.getOrNull(0))
                s.ended = true
                mapOf("sessionId" to s.id, "totalRounds" to s.rounds, "totalBet" to s.totalBet.money(), "totalWin" to s.totalWin.money(),
                    "profit" to (s.totalWin - s.totalBet).money())
            }
            "SwitchCurrency" -> {
                val old = session(user, a.getOrNull(0))
                if (old.blackjack?.finished == false) throw badRequest("Finish the current round first")
                old.ended = true
                val s = open(user, old.gameType, currencyOf(a.getOrNull(1)), old.isPublic)
                mapOf("oldSessionId" to old.id, "sessionId" to s.id, "gameType" to s.gameType, "isPublic" to s.isPublic, "currency" to s.currency, "balance" to balance(s).money())
            }
            "JoinGame" -> {
                val gameType = a.getOrNull(0).str("gameType")
                conn.groups.add("game:$gameType")
                if (a.getOrNull(2).bool()) {
                    conn.groups.add("spectate:$gameType")
                    spectatorsChanged(gameType, "SpectatorJoined")
                }
                null
            }
            "PlaceRouletteBet" -> roulette(session(user, a.getOrNull(0)), a.getOrNull(1) as? List<*> ?: throw badRequest("bets must be a list", "bets"))
            "Spin" -> slots(session(user, a.getOrNull(0)), a.getOrNull(1).dec("betAmount"), a.getOrNull(2).int("lineCount"))
            "RollDice" -> dice(session(user, a.getOrNull(0)), a.getOrNull(1).dec("amount"), a.getOrNull(2).dec("target"), a.getOrNull(3).str("direction"))
            "PlaceBlackjackBet" -> blackjackBet(session(user, a.getOrNull(0)), a.getOrNull(1).dec("amount"))
            "PerformBlackjackAction" -> blackjackAction(session(user, a.getOrNull(0)), a.getOrNull(1).str("roundId"), a.getOrNull(2).str("action"))
            "JoinCrashRound" -> {
                val table = crashTable(currencyOf(a.getOrNull(0)))
                conn.groups.add(table.group)
                crashRoundDto(table.round)
            }
            "LeaveCrashRound" -> {
                conn.groups.remove("crash:${currencyOf(a.getOrNull(0))}")
                null
            }
            "PlaceCrashBet" -> crashBet(user, a.getOrNull(0).str("sessionId"), a.getOrNull(1).dec("amount"))
            "UpdateCrashBet" -> crashUpdate(user, a.getOrNull(0).str("sessionId"), a.getOrNull(1).dec("amount"))
            "CashOut" -> crashCashOut(user, a.getOrNull(0).str("roundId"), currencyOf(a.getOrNull(1)))
            "GetMinerGameState" -> minerState(user)
            "TapVein" -> tapVein(session(user, a.getOrNull(0)), a.getOrNull(1).str("veinId"), a.getOrNull(2).str("veinType"), a.getOrNull(4).dec("elapsedMillis").toLong())
            // The app sends (upgrade code, sessionId).
            "BuyMinerUpgrade" -> buyUpgrade(user, a.getOrNull(0).int("upgrade"))
            "GetMidasExchangeRate" -> mapOf("midasToXmidRate" to MIDAS_TO_XMID.toDouble(), "xmidToMidasRate" to XMID_TO_MIDAS.toDouble(),
                "minExchangeAmount" to MIN_EXCHANGE.toDouble(), "updatedAt" to startedAt.toString())
            // The app sends (amount, sessionId).
            "ExchangeMidasToXmid" -> exchange(user, a.getOrNull(0).dec("amount"))
            else -> throw Problem(404, "Not Found", "Unknown hub method '$target'")
        }
    }

    fun disconnected(conn: HubConnection) {
        conn.groups.filter { it.startsWith("spectate:") }.forEach {
            conn.groups.remove(it)
            spectatorsChanged(it.removePrefix("spectate:"), "SpectatorLeft")
        }
    }

    private fun open(user: User, gameType: String, currency: String, isPublic: Boolean): Session =
        Session(UUID.randomUUID().toString(), user, gameType, currency, isPublic).also { sessions[it.id] = it }

    private fun session(user: User, id: Any?): Session =
        sessions[id.str("sessionId")]?.takeIf { it.user === user && !it.ended } ?: throw Problem(404, "Not Found", "Game session not found or ended")

    private fun currencyOf(value: Any?): String = value.str("currency").also {
        if (it !in StandInWallet.CURRENCIES) throw badRequest("Unknown currency $it", "currency")
    }

    private fun balance(s: Session) = wallet.available(s.user, s.currency)

    /** Takes a stake from the player's balance (a BET ledger entry). */
    private fun stake(s: Session, amount: BigDecimal, what: String) {
        if (amount.signum() <= 0) throw badRequest("The bet must be positive", "amount")
        wallet.post(s.user, s.currency, amount.negate(), "BET", what, s.gameType)
        s.totalBet += amount
    }

    /** Pays a win (a WIN ledger entry); one of ten times the stake or more is announced as a BigWin. */
    private fun pay(s: Session, amount: BigDecimal, stake: BigDecimal, what: String) {
        if (amount.signum() <= 0) return
        wallet.post(s.user, s.currency, amount, "WIN", what, s.gameType)
        s.totalWin += amount
        if (amount >= stake * BigDecimal.TEN) hubs.toHub(StandInHubs.GAME, "BigWin", mapOf("id" to UUID.randomUUID().toString(),
            "playerName" to s.user.playerName, "gameType" to s.gameType, "betAmount" to stake.money(), "winAmount" to amount.money(),
            "multiplier" to amount.divide(stake, 2, RoundingMode.DOWN).toDouble(), "createdAt" to Instant.now().toString()))
    }

    /** An event about a round to the player and, for a public session, to everyone who joined that game. */
    private fun announce(s: Session, target: String, payload: Map<String, Any?>) {
        val audience = hubs.connectionsOf(s.user, StandInHubs.GAME) + if (s.isPublic) hubs.connectionsIn(StandInHubs.GAME, "game:${s.gameType}") else emptyList()
        audience.distinct().forEach { hubs.send(it, target, payload) }
    }

    private fun spectatorsChanged(gameType: String, event: String) {
        val count = hubs.connectionsIn(StandInHubs.GAME, "spectate:$gameType").size
        sessions.values.filter { it.gameType == gameType && it.isPublic && !it.ended }
            .forEach { hubs.toUser(it.user, StandInHubs.GAME, event, mapOf("sessionId" to it.id, "count" to count)) }
    }

    private fun seedHash(): String = sha256Hex(UUID(random.nextLong(), random.nextLong()).toString())

    // Roulette: one number 0-36; a straight pays 35:1, dozens and columns 2:1, the even chances 1:1.
    private fun roulette(s: Session, list: List<*>): Map<String, Any?> {
        if (list.isEmpty()) throw badRequest("No bets", "bets")
        val bets = list.map { item ->
            val m = item as? Map<*, *> ?: throw badRequest("Each bet must be an object", "bets")
            val type = m["betType"].str("betType")
            if (type !in ROULETTE_BETS) throw badRequest("Unknown bet type $type", "betType")
            val number = (m["number"] as? Number)?.toInt()
            if (type == "Number" && (number == null || number !in 0..36)) throw badRequest("A straight bet needs a number 0-36", "number")
            Triple(type, m["amount"].dec("amount"), number)
        }
        val total = bets.fold(BigDecimal.ZERO) { sum, b -> sum + b.second }
        stake(s, total, "Roulette bet")
        s.rounds++
        val n = random.nextInt(37)
        val color = when { n == 0 -> "Green"; n in RED -> "Red"; else -> "Black" }
        // A winning bet gets its stake back with the payout.
        val wins = bets.map { (type, amount, number) -> roulettePayout(type, number, n).let { if (it > 0) amount * BigDecimal(it + 1) else BigDecimal.ZERO } }
        val results = bets.zip(wins) { (type, amount, number), win ->
            mapOf("betType" to type, "number" to number, "amount" to amount.money(), "win" to win.money(), "isWin" to (win.signum() > 0))
        }
        val totalWin = wins.fold(BigDecimal.ZERO, BigDecimal::add)
        pay(s, totalWin, total, "Roulette win on $n")
        announce(s, "RouletteResult", mapOf("sessionId" to s.id, "number" to n, "color" to color, "totalWin" to totalWin.money()))
        return mapOf("roundId" to UUID.randomUUID().toString(), "resultNumber" to n, "resultColor" to color, "betResults" to results,
            "totalWin" to totalWin.money(), "newBalance" to balance(s).money(), "serverSeedHash" to seedHash())
    }

    private fun roulettePayout(type: String, number: Int?, n: Int): Int = when (type) {
        "Number" -> if (number == n) 35 else 0
        "Red" -> if (n in RED) 1 else 0
        "Black" -> if (n != 0 && n !in RED) 1 else 0
        "Even" -> if (n != 0 && n % 2 == 0) 1 else 0
        "Odd" -> if (n % 2 == 1) 1 else 0
        "Low" -> if (n in 1..18) 1 else 0
        "High" -> if (n in 19..36) 1 else 0
        "FirstDozen" -> if (n in 1..12) 2 else 0
        "SecondDozen" -> if (n in 13..24) 2 else 0
        "ThirdDozen" -> if (n in 25..36) 2 else 0
        "FirstColumn" -> if (n != 0 && n % 3 == 1) 2 else 0
        "SecondColumn" -> if (n != 0 && n % 3 == 2) 2 else 0
        else -> if (n != 0 && n % 3 == 0) 2 else 0
    }

    // Slots: three reels of three rows drawn by symbol weight; a line of three alike pays the symbol's multiplier per line bet.
    private fun slots(s: Session, betPerLine: BigDecimal, lineCount: Int): Map<String, Any?> {
        val lines = lineCount.coerceIn(1, SLOT_LINES.size)
        val total = betPerLine * BigDecimal(lines)
        stake(s, total, "Slots spin")
        s.rounds++
        val weightSum = SLOT_SYMBOLS.sumOf { it.second }
        val reels = List(3) {
            List(3) {
                var r = random.nextInt(weightSum)
                SLOT_SYMBOLS.first { (_, w) -> (r < w).also { r -= w } }.first
            }
        }
        val winLines = SLOT_LINES.take(lines).mapIndexedNotNull { index, rows ->
            val symbols = rows.mapIndexed { reel, row -> reels[reel][row] }
            if (symbols.distinct().size != 1) return@mapIndexedNotNull null
            val multiplier = SLOT_PAYS.getValue(symbols[0])
            mapOf("lineIndex" to index, "symbols" to symbols, "multiplier" to multiplier, "winAmount" to (betPerLine * BigDecimal(multiplier)).money())
        }
        val totalWin = winLines.fold(BigDecimal.ZERO) { sum, l -> sum + betPerLine * BigDecimal(l["multiplier"] as Int) }
        pay(s, totalWin, total, "Slots win")
        announce(s, "PlayerSpin", mapOf("sessionId" to s.id, "symbols" to reels, "win" to totalWin.money(), "isBigWin" to (totalWin >= total * BigDecimal.TEN)))
        return mapOf("roundId" to UUID.randomUUID().toString(),
            "result" to mapOf("reels" to reels, "winLines" to winLines, "totalWin" to totalWin.money(), "linesPlayed" to lines, "betPerLine" to betPerLine.money()),
            "newBalance" to balance(s).money(), "serverSeedHash" to seedHash())
    }

    // Dice: a roll 0.00-100.00 against the target; a win pays (100 - edge) / chance times the stake.
    private fun dice(s: Session, amount: BigDecimal, target: BigDecimal, direction: String): Map<String, Any?> {
        val over = when {
            direction.equals("Over", true) -> true
            direction.equals("Under", true) -> false
            else -> throw badRequest("direction must be Over or Under", "direction")
        }
        val chance = if (over) BigDecimal(100) - target else target
        if (chance < BigDecimal.ONE || chance > BigDecimal(95)) throw badRequest("The win chance must be between 1 and 95", "target")
        stake(s, amount, "Dice bet")
        s.rounds++
        val roll = BigDecimal(random.nextInt(10_001)).movePointLeft(2)
        val isWin = if (over) roll > target else roll < target
        val multiplier = (BigDecimal(100) - DICE_EDGE).divide(chance, 4, RoundingMode.DOWN)
        val winAmount = if (isWin) amount * multiplier else BigDecimal.ZERO
        pay(s, winAmount, amount, "Dice win on ${roll.toPlainString()}")
        return mapOf("roundId" to UUID.randomUUID().toString(), "roll" to roll.toDouble(), "target" to target.toDouble(),
            "direction" to if (over) "Over" else "Under", "isWin" to isWin, "winAmount" to winAmount.money(), "newBalance" to balance(s).money(),
            "serverSeedHash" to seedHash())
    }

    // Blackjack: a six-deck shoe; hit, stand, double, split, surrender; the dealer stands on 17; a natural pays 3:2.
    class Card(val suit: String, val rank: String) {
        val value: Int get() = when (rank) { "Ace" -> 11; "Jack", "Queen", "King" -> 10; else -> RANKS.indexOf(rank) + 2 }
    }

    class Hand(val cards: MutableList<Card>, var bet: BigDecimal, var fromSplit: Boolean = false) {
        var done = false
        var surrendered = false
        val total: Int get() {
            var t = cards.sumOf { it.value }
            var aces = cards.count { it.rank == "Ace" }
            while (t > 21 && aces-- > 0) t -= 10
            return t
        }
        val natural: Boolean get() = !fromSplit && cards.size == 2 && total == 21
    }

    class BlackjackRound(val id: String, val hands: MutableList<Hand>, val dealer: MutableList<Card>, val seedHash: String) {
        var active = 0
        var finished = false
        var result: String? = null
        var winAmount: BigDecimal = BigDecimal.ZERO
    }

    private val shoe = ArrayDeque<Card>()

    private fun draw(): Card {
        if (shoe.size < 52) {
            val cards = (1..6).flatMap { SUITS.flatMap { suit -> RANKS.map { Card(suit, it) } } }.toMutableList()
            cards.shuffle(random)
            shoe.clear()
            shoe.addAll(cards)
        }
        return shoe.removeFirst()
    }

    private fun blackjackBet(s: Session, amount: BigDecimal): Map<String, Any?> {
        if (s.blackjack?.finished == false) throw badRequest("Finish the current round first")
        stake(s, amount, "Blackjack bet")
        s.rounds++
        val player = Hand(mutableListOf(), amount)
        val dealer = mutableListOf<Card>()
        player.cards.add(draw()); dealer.add(draw()); player.cards.add(draw()); dealer.add(draw())
        val round = BlackjackRound(UUID.randomUUID().toString(), mutableListOf(player), dealer, seedHash())
        s.blackjack = round
        // A natural on either side ends the round at once.
        if (player.natural || Hand(dealer, BigDecimal.ZERO).natural) settle(s, round)
        return mapOf("roundId" to round.id, "playerHand" to handDto(player), "dealerHand" to dealerDto(round), "newBalance" to balance(s).money(),
            "serverSeedHash" to round.seedHash)
    }

    private fun blackjackAction(s: Session, roundId: String, action: String): Map<String, Any?> {
        val round = s.blackjack?.takeIf { it.id == roundId && !it.finished } ?: throw badRequest("No round $roundId in progress")
        val hand = round.hands[round.active]
        when (action) {
            "Hit" -> hand.cards.add(draw())
            "Stand" -> hand.done = true
            "DoubleDown" -> {
                if (hand.cards.size != 2) throw badRequest("Double down only on the first two cards")
                stake(s, hand.bet, "Blackjack double down")
                hand.bet *= BigDecimal(2)
                hand.cards.add(draw())
                hand.done = true
            }
            "Split" -> {
                if (hand.cards.size != 2 || hand.cards[0].rank != hand.cards[1].rank || round.hands.size >= 4) throw badRequest("This hand can't be split")
                stake(s, hand.bet, "Blackjack split")
                val second = Hand(mutableListOf(hand.cards.removeAt(1), draw()), hand.bet, fromSplit = true)
                hand.fromSplit = true
                hand.cards.add(draw())
                round.hands.add(round.active + 1, second)
            }
            "Surrender" -> {
                if (round.hands.size != 1 || hand.cards.size != 2) throw badRequest("Surrender only on the first two cards")
                hand.surrendered = true
                hand.done = true
            }
            else -> throw badRequest("Unknown action $action", "action")
        }
        if (hand.total >= 21) hand.done = true
        while (round.active < round.hands.size && round.hands[round.active].let { it.done || it.total >= 21 }) round.active++
        if (round.active == round.hands.size) settle(s, round)
        val shown = round.hands[round.active.coerceAtMost(round.hands.size - 1)]
        val bal = balance(s)
        return mapOf("roundId" to round.id, "playerHand" to handDto(shown), "dealerHand" to dealerDto(round),
            "status" to if (round.finished) "Finished" else "Playing",
            "canDoubleDown" to (!round.finished && shown.cards.size == 2 && bal >= shown.bet),
            "canSplit" to (!round.finished && shown.cards.size == 2 && shown.cards[0].rank == shown.cards[1].rank && round.hands.size < 4 && bal >= shown.bet),
            "canSurrender" to (!round.finished && round.hands.size == 1 && shown.cards.size == 2),
            "result" to round.result, "winAmount" to round.winAmount.money(), "newBalance" to bal.money(), "serverSeedHash" to round.seedHash)
    }

    /** The dealer draws to 17 if any hand is still live, then each hand is paid against the dealer's. */
    private fun settle(s: Session, round: BlackjackRound) {
        val dealer = Hand(round.dealer, BigDecimal.ZERO)
        val live = round.hands.any { !it.surrendered && it.total <= 21 && !it.natural }
        if (live && !dealer.natural) while (dealer.total < 17) round.dealer.add(draw())
        var paid = BigDecimal.ZERO
        var staked = BigDecimal.ZERO
        for (h in round.hands) {
            staked += h.bet
            paid += when {
                h.surrendered -> h.bet.divide(BigDecimal(2))
                h.total > 21 -> BigDecimal.ZERO
                h.natural && dealer.natural -> h.bet
                h.natural -> h.bet * BigDecimal("2.5")
                dealer.natural -> BigDecimal.ZERO
                dealer.total > 21 || h.total > dealer.total -> h.bet * BigDecimal(2)
                h.total == dealer.total -> h.bet
                else -> BigDecimal.ZERO
            }
        }
        round.finished = true
        round.active = round.hands.size
        round.winAmount = paid
        round.result = when {
            round.hands.size == 1 && round.hands[0].natural && !dealer.natural -> "Blackjack"
            paid > staked -> "Win"
            paid.compareTo(staked) == 0 -> "Push"
            else -> "Lose"
        }
        pay(s, paid, staked, "Blackjack ${round.result}")
    }

    private fun cardDto(c: Card, faceUp: Boolean = true) = mapOf("suit" to c.suit, "rank" to c.rank, "isFaceUp" to faceUp)

    private fun handDto(h: Hand) = mapOf("cards" to h.cards.map { cardDto(it) }, "isDealer" to false)

    /** The dealer's second card stays face down until the round is over. */
    private fun dealerDto(r: BlackjackRound) = mapOf("cards" to r.dealer.mapIndexed { i, c -> cardDto(c, r.finished || i == 0) }, "isDealer" to true)

    // Crash: per currency, rounds of a betting countdown, then a multiplier exp(0.07 t) growing until the crash point drawn for the round.
    class CrashBet(val user: User, val session: Session?, var amount: BigDecimal) {
        var cashedOutAt: BigDecimal? = null
    }

    class CrashRound(val id: String, val number: Long, val seedHash: String, val crashPoint: BigDecimal, val createdAt: Instant, val bettingEndsAt: Long) {
        var status = "Waiting"
        var runningAt: Long? = null
        var crashedAt: Long? = null
        var lastCountdown = -1
        val bets = LinkedHashMap<String, CrashBet>()
    }

    inner class CrashTable(val currency: String) {
        val group = "crash:$currency"
        var number = 0L
        var round = next()

        fun next(): CrashRound {
            // With probability u, the multiplier crashes at 0.99 / (1 - u): a 1% edge, and 1.00 when that falls below 1.
            val u = random.nextDouble()
            val point = BigDecimal(floor(99.0 / (1.0 - u)).coerceIn(100.0, 100_000.0)).movePointLeft(2)
            return CrashRound(UUID.randomUUID().toString(), ++number, seedHash(), point, Instant.now(), System.currentTimeMillis() + backend.crashBettingMillis)
        }

        fun multiplierAt(now: Long): BigDecimal =
            BigDecimal(exp(0.07 * (now - (round.runningAt ?: now)) / 1000.0)).setScale(2, RoundingMode.DOWN)

        fun tick(now: Long) {
            val r = round
            when (r.status) {
                "Waiting" -> if (now >= r.bettingEndsAt) {
                    r.status = "Running"
                    r.runningAt = now
                    hubs.toGroup(StandInHubs.GAME, group, "RoundStarted", mapOf("roundId" to r.id, "roundNumber" to r.number, "crashPoint" to null,
                        "serverSeedHash" to r.seedHash, "runningAtUnix" to now, "serverTime" to now))
                } else {
                    val remaining = ((r.bettingEndsAt - now + 999) / 1000).toInt()
                    if (remaining != r.lastCountdown) {
                        r.lastCountdown = remaining
                        hubs.toGroup(StandInHubs.GAME, group, "BettingCountdownUpdate", mapOf("roundId" to r.id, "roundNumber" to r.number,
                            "remainingSeconds" to remaining, "bettingEndsAtUnix" to r.bettingEndsAt, "serverTime" to now))
                    }
                }
                "Running" -> {
                    val m = multiplierAt(now)
                    if (m >= r.crashPoint) {
                        r.status = "Crashed"
                        r.crashedAt = now
                        hubs.toGroup(StandInHubs.GAME, group, "RoundCrashed", mapOf("roundId" to r.id, "roundNumber" to r.number,
                            "crashPoint" to r.crashPoint.toDouble(), "multiplier" to r.crashPoint.toDouble()))
                    } else {
                        hubs.toGroup(StandInHubs.GAME, group, "MultiplierUpdate", mapOf("roundId" to r.id, "multiplier" to m.toDouble()))
                    }
                }
                else -> if (now >= (r.crashedAt ?: now) + backend.crashPauseMillis) {
                    val n = next()
                    round = n
                    hubs.toGroup(StandInHubs.GAME, group, "NewRound", mapOf("roundId" to n.id, "roundNumber" to n.number, "serverSeedHash" to n.seedHash,
                        "waitingPeriod" to (backend.crashBettingMillis / 1000).toInt(), "bettingEndsAtUnix" to n.bettingEndsAt, "serverTime" to now))
                }
            }
        }
    }

    private val crashTables = LinkedHashMap<String, CrashTable>()

    private fun crashTable(currency: String): CrashTable = crashTables.getOrPut(currency) {
        if (crashTables.isEmpty()) {
            backend.scheduler.scheduleAtFixedRate({
                synchronized(backend.lock) { crashTables.values.forEach { it.tick(System.currentTimeMillis()) } }
            }, 100, 100, TimeUnit.MILLISECONDS)
        }
        CrashTable(currency)
    }

    private fun crashRoundDto(r: CrashRound): Map<String, Any?> {
        val now = System.currentTimeMillis()
        val table = crashTables.values.first { it.round === r }
        return mapOf("roundId" to r.id, "roundNumber" to r.number, "crashPoint" to if (r.status == "Crashed") r.crashPoint.toDouble() else null,
            "currentMultiplier" to when (r.status) { "Running" -> table.multiplierAt(now).toDouble(); "Crashed" -> r.crashPoint.toDouble(); else -> 1.0 },
            "status" to r.status, "serverSeedHash" to r.seedHash, "createdAt" to r.createdAt.toString(),
            "bettingEndsAt" to Instant.ofEpochMilli(r.bettingEndsAt).toString(), "runningAt" to r.runningAt, "crashedAt" to r.crashedAt, "serverTime" to now)
    }

    /** The crash table a bet call means: by its session (the app's form) or by the current round's id. */
    private fun crashTableOf(user: User, id: String): Pair<CrashTable, Session?> {
        sessions[id]?.takeIf { it.user === user && !it.ended }?.let { return crashTable(it.currency) to it }
        val table = crashTables.values.firstOrNull { it.round.id == id } ?: throw Problem(404, "Not Found", "Game session or round not found")
        return table to sessions.values.lastOrNull { it.user === user && !it.ended && it.gameType == "Crash" && it.currency == table.currency }
    }

    private fun crashBet(user: User, id: String, amount: BigDecimal): Map<String, Any?> {
        val (table, s) = crashTableOf(user, id)
        val r = table.round
        if (r.status != "Waiting") throw badRequest("Betting is closed for this round")
        if (user.id in r.bets) throw badRequest("You already have a bet in this round")
        if (amount.signum() <= 0) throw badRequest("The bet must be positive", "amount")
        wallet.post(user, table.currency, amount.negate(), "BET", "Crash bet", "Crash")
        s?.let { it.totalBet += amount; it.rounds++ }
        r.bets[user.id] = CrashBet(user, s, amount)
        hubs.toGroup(StandInHubs.GAME, table.group, "PlayerBetPlaced", mapOf("roundId" to r.id, "userId" to user.id, "betAmount" to amount.money()))
        return mapOf("roundId" to r.id, "newBalance" to wallet.available(user, table.currency).money(), "serverSeedHash" to r.seedHash)
    }

    /** A new amount for the bet before the round starts; 0 cancels it and gives the stake back. */
    private fun crashUpdate(user: User, id: String, amount: BigDecimal): Map<String, Any?> {
        val (table, _) = crashTableOf(user, id)
        val r = table.round
        if (r.status != "Waiting") throw badRequest("Cannot update bet after round has started")
        val bet = r.bets[user.id] ?: throw badRequest("You have no bet in this round")
        if (amount.signum() < 0) throw badRequest("The bet must not be negative", "amount")
        val previous = bet.amount
        val cancelled = amount.signum() == 0
        wallet.post(user, table.currency, previous - amount, "BET", if (cancelled) "Crash bet cancelled" else "Crash bet changed", "Crash")
        bet.session?.let { it.totalBet += amount - previous }
        if (cancelled) r.bets.remove(user.id) else bet.amount = amount
        val newAmount = if (cancelled) null else amount.money()
        hubs.toGroup(StandInHubs.GAME, table.group, "PlayerBetUpdated", mapOf("roundId" to r.id, "userId" to user.id,
            "previousBetAmount" to previous.money(), "newBetAmount" to newAmount, "wasCancelled" to cancelled))
        return mapOf("roundId" to r.id, "previousBetAmount" to previous.money(), "newBetAmount" to newAmount,
            "newBalance" to wallet.available(user, table.currency).money(), "serverSeedHash" to r.seedHash, "wasCancelled" to cancelled)
    }

    /** Cashes out at the server's multiplier of this moment; the multiplier the client shows is not trusted. */
    private fun crashCashOut(user: User, id: String, currency: String): Map<String, Any?> {
        val table = crashTables[currency] ?: throw badRequest("No crash round in $currency")
        val r = table.round
        if (r.id != id && sessions[id]?.user !== user) throw Problem(404, "Not Found", "Round $id is not the current round")
        val bet = r.bets[user.id] ?: throw badRequest("You have no bet in this round")
        if (bet.cashedOutAt != null) throw badRequest("Already cashed out")
        if (r.status != "Running") throw badRequest(if (r.status == "Waiting") "The round has not started" else "The round has crashed")
        val now = System.currentTimeMillis()
        val m = table.multiplierAt(now)
        if (m >= r.crashPoint) {
            table.tick(now)
            throw badRequest("The round has crashed")
        }
        bet.cashedOutAt = m
        val win = bet.amount * m
        wallet.post(user, currency, win, "WIN", "Crash cash-out at ${m.toPlainString()}x", "Crash")
        bet.session?.let { it.totalWin += win }
        hubs.toGroup(StandInHubs.GAME, table.group, "PlayerCashedOut", mapOf("roundId" to r.id, "userId" to user.id,
            "cashOutMultiplier" to m.toDouble(), "winAmount" to win.money()))
        return mapOf("roundId" to r.id, "cashOutMultiplier" to m.toDouble(), "winAmount" to win.money(), "newBalance" to wallet.available(user, currency).money())
    }

    // Miner: taps on veins earn MIDAS by vein type, tap speed, combo and upgrades; MIDAS buys upgrades or exchanges to XMID.
    class Miner {
        var level = 1
        var experience = 0
        var totalExperience = 0
        var combo = 0
        var maxCombo = 0
        var totalTaps = 0
        var perfectTaps = 0
        var totalVeinsTapped = 0
        var shield = 0
        val upgrades = IntArray(UPGRADES.size)
        val tapped = LinkedHashSet<String>()
        val toNextLevel: Int get() = 100 * level
    }

    private val miners = HashMap<String, Miner>()

    private fun miner(user: User) = miners.getOrPut(user.id) { Miner() }

    private fun minerState(user: User): Map<String, Any?> {
        val m = miner(user)
        return mapOf("midasBalance" to wallet.available(user, "MIDAS").money(), "level" to m.level, "experience" to m.experience,
            "experienceToNextLevel" to m.toNextLevel, "combo" to m.combo, "totalTaps" to m.totalTaps, "perfectTaps" to m.perfectTaps,
            "totalVeinsTapped" to m.totalVeinsTapped, "maxCombo" to m.maxCombo, "comboShieldCharges" to m.shield,
            "upgrades" to m.upgrades.mapIndexed { type, level -> mapOf("type" to type, "level" to level) })
    }

    private fun tapVein(s: Session, veinId: String, veinType: String, elapsedMillis: Long): Map<String, Any?> {
        val m = miner(s.user)
        if (!m.tapped.add(veinId)) throw badRequest("Vein $veinId was already tapped")
        if (m.tapped.size > 1000) m.tapped.remove(m.tapped.first())
        // QUICK_EYE and SPEED_MASTER widen the speed windows by 10% a level.
        val widen = 1.0 + 0.1 * (m.upgrades[0] + m.upgrades[3])
        val (rating, speedFactor) = SPEED_RATINGS.firstOrNull { elapsedMillis <= it.second * widen }?.let { it.first to it.third } ?: ("SLOW" to 0.5)
        m.totalTaps++
        m.totalVeinsTapped++
        if (rating == "PERFECT") m.perfectTaps++
        when (rating) {
            "PERFECT", "GREAT" -> m.combo++
            "SLOW" -> if (m.shield > 0) m.shield-- else m.combo = 0
        }
        m.maxCombo = maxOf(m.maxCombo, m.combo)
        // MINING_BOOST adds 10% a level, the combo 5% a step (COMBO_MULTIPLIER makes steps 20% a level larger), GOLDEN_LUCK a 5% a level chance to double.
        val comboFactor = 1.0 + 0.05 * m.combo * (1.0 + 0.2 * m.upgrades[7])
        var reward = (VEIN_REWARDS[veinType.uppercase()] ?: 1) * speedFactor * (1.0 + 0.1 * m.upgrades[2]) * comboFactor
        if (random.nextDouble() < 0.05 * m.upgrades[5]) reward *= 2
        val finalReward = maxOf(1, Math.round(reward).toInt())
        m.experience += finalReward
        m.totalExperience += finalReward
        while (m.experience >= m.toNextLevel) {
            m.experience -= m.toNextLevel
            m.level++
        }
        s.rounds++
        s.totalWin += BigDecimal(finalReward)
        wallet.post(s.user, "MIDAS", BigDecimal(finalReward), "WIN", "Miner $veinType vein ($rating)", "Miner")
        return mapOf("roundId" to UUID.randomUUID().toString(), "veinId" to veinId, "veinType" to veinType, "speedRating" to rating,
            "finalReward" to finalReward, "rewardAmount" to finalReward.toDouble(), "combo" to m.combo, "experience" to m.experience,
            "totalExperience" to m.totalExperience, "level" to m.level, "experienceToNextLevel" to m.toNextLevel,
            "newBalance" to wallet.available(s.user, "MIDAS").money(), "serverSeedHash" to seedHash())
    }

    private fun buyUpgrade(user: User, type: Int): Map<String, Any?> {
        if (type !in UPGRADES.indices) throw badRequest("Unknown upgrade $type", "upgrade")
        val m = miner(user)
        val level = m.upgrades[type]
        val cost = UPGRADE_COSTS[type] * (level + 1) * (level + 1)
        val error = when {
            level >= 10 -> "Maximum level reached"
            wallet.available(user, "MIDAS") < BigDecimal(cost) -> "Not enough MIDAS"
            else -> null
        }
        if (error == null) {
            wallet.post(user, "MIDAS", BigDecimal(-cost), "TRANSFER", "Miner upgrade ${UPGRADES[type]}", "Miner")
            m.upgrades[type]++
            if (UPGRADES[type] == "COMBO_SHIELD") m.shield += 3
        }
        return mapOf("upgradeType" to type, "newLevel" to m.upgrades[type], "cost" to cost, "newMidasBalance" to wallet.available(user, "MIDAS").money(),
            "success" to (error == null), "errorMessage" to error)
    }

    private fun exchange(user: User, amount: BigDecimal): Map<String, Any?> {
        val xmid = (amount * MIDAS_TO_XMID).setScale(8, RoundingMode.DOWN)
        val error = when {
            amount < MIN_EXCHANGE -> "The minimum exchange is ${MIN_EXCHANGE.toPlainString()} MIDAS"
            wallet.available(user, "MIDAS") < amount -> "Not enough MIDAS"
            else -> null
        }
        if (error == null) {
            wallet.post(user, "MIDAS", amount.negate(), "TRANSFER", "Exchange to XMID", "Miner")
            wallet.post(user, "XMID", xmid, "TRANSFER", "Exchange from MIDAS", "Miner")
        }
        return mapOf("midasAmount" to amount.money(), "xmidAmount" to (if (error == null) xmid else BigDecimal.ZERO).money(),
            "exchangeRate" to MIDAS_TO_XMID.toDouble(), "newMidasBalance" to wallet.available(user, "MIDAS").money(),
            "newXmidBalance" to wallet.available(user, "XMID").money(), "success" to (error == null), "errorMessage" to error)
    }

    companion object {
        val GAME_TYPES = setOf("Roulette", "Slots", "Crash", "Dice", "Miner", "Blackjack")
        val RED = setOf(1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36)
        val ROULETTE_BETS = setOf("Number", "Red", "Black", "Even", "Odd", "Low", "High", "FirstDozen", "SecondDozen", "ThirdDozen",
            "FirstColumn", "SecondColumn", "ThirdColumn")
        /** Symbol codes (the app's ReelSymbol names) with their draw weights, and what three alike on a line pay. */
        val SLOT_SYMBOLS = listOf("Cherry" to 30, "Lemon" to 25, "Orange" to 20, "Grape" to 15, "Bell" to 10, "Star" to 6, "Diamond" to 4, "Seven" to 3)
        val SLOT_PAYS = mapOf("Cherry" to 10, "Lemon" to 20, "Orange" to 30, "Grape" to 50, "Bell" to 100, "Star" to 200, "Diamond" to 300, "Seven" to 500)
        /** The row each line takes on reels 1-3: middle, top, bottom, then the two diagonals. */
        val SLOT_LINES = listOf(listOf(1, 1, 1), listOf(0, 0, 0), listOf(2, 2, 2), listOf(0, 1, 2), listOf(2, 1, 0))
        val DICE_EDGE = BigDecimal.ONE
        val SUITS = listOf("HEARTS", "DIAMONDS", "CLUBS", "SPADES")
        val RANKS = listOf("Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten", "Jack", "Queen", "King", "Ace")
        /** Upgrade codes are the positions in this list, as the app's MinerUpgradeType numbers them. */
        val UPGRADES = listOf("QUICK_EYE", "GOLDEN_VISION", "MINING_BOOST", "SPEED_MASTER", "MORE_VEINS", "GOLDEN_LUCK", "COMBO_SHIELD", "COMBO_MULTIPLIER")
        val UPGRADE_COSTS = intArrayOf(120, 200, 100, 120, 150, 200, 250, 150)
        val VEIN_REWARDS = mapOf("COMMON" to 1, "STANDARD" to 2, "SLOW" to 2, "FAST" to 3, "RARE" to 5, "EPIC" to 10, "GOLDEN" to 20, "LEGENDARY" to 50)
        /** Rating, the most milliseconds from the vein's appearance to the tap, and the reward factor. */
        val SPEED_RATINGS = listOf(Triple("PERFECT", 400.0, 2.0), Triple("GREAT", 800.0, 1.5), Triple("GOOD", 1500.0, 1.2), Triple("NORMAL", 3000.0, 1.0))
        val MIDAS_TO_XMID = BigDecimal("0.001")
        val XMID_TO_MIDAS = BigDecimal("1000")
        val MIN_EXCHANGE = BigDecimal("100")
    }
}
