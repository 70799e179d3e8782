/*
 * Plays blackjack through the view model that AppGraph builds, against a StandInBackend whose seed
 * fixes the deal, once also on BlackjackScreen. Each game test calls viewModel(), waits for a
 * session, a connection and a loaded balance, bets, calls placeBet and waits for a round or an
 * error. Results are checked against the backend's balance and the round's own cards. The last
 * test builds BlackjackHand values directly and needs no backend.
 */
package com.soldedor.android.feature.blackjack

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import app.game.hub.GameHubClient
import app.model.BlackjackAction
import app.model.BlackjackHand
import app.model.BlackjackResult
import app.model.BlackjackStatus
import app.model.Card
import app.model.CardRank
import app.model.Suit
import app.nav.AppGraph
import app.nav.awaitMain
import app.nav.withRegisteredHost
import blackjack.ui.BlackjackScreen
import com.soldedor.android.stubs.AndroidKeyStoreStandIn
import com.soldedor.android.stubs.StandInBackend
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Blackjack through its view model, from the app's component (SwitchingProvider case 1: game hub, wallet
 * balances, price store, auth repository), against the stand-in, with its screen's cards; then the hand rules it shows.
 */
@RunWith(RobolectricTestRunner::class)
class BlackjackViewModelTest {
    /**
     * Set only by viewModel(). tearDown checks isInitialized because the hand-value test never
     * calls it.
     */
    private lateinit var backend: StandInBackend
    private lateinit var hub: GameHubClient
    private val email = "dealer@example.com"
    val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withRegisteredHost(compose)

    @After
    fun tearDown() {
        if (::hub.isInitialized) runBlocking { hub.disconnect() }
        if (::backend.isInitialized) backend.close()
    }

    private fun viewModel(seed: Long = 1L): BlackjackViewModel {
        AndroidKeyStoreStandIn.install()
        backend = StandInBackend.start(seed)
        backend.register(email, "secret-pass-1")
        backend.credit(email, "XMID", 100.0)
        val graph = AppGraph(backend)
        graph.logIn(email, "secret-pass-1")
        hub = graph.hub
        return graph.viewModel { blackjackViewModelProvider }
    }

    @Test
    fun aBetOverHalfTheBalanceOffersNeitherDoubleDownNorSplit() {
        val vm = viewModel()
        assertTrue("session", awaitMain { vm.state.value.sessionId != null && vm.state.value.isConnected && !vm.state.value.isLoadingBalance })
        vm.setBetAmount(BigDecimal(60))
        vm.placeBet()
        // If an error arrives instead of a round, the !! below fails the test.
        assertTrue("dealt", awaitMain { vm.state.value.currentRound != null || vm.state.value.error != null })
        // the 100 held before the deal can't stake the second 60 that either takes
        val round = vm.state.value.currentRound!!
        assertFalse(round.canDoubleDown)
        assertFalse(round.canSplit)
    }

    @Test
    fun blackjackOnBothOpeningHandsIsAPushThatReturnsTheBet() {
        // the stand-in's seed 534 deals the player and the dealer a blackjack each on the first round
        val vm = viewModel(seed = 534)
        assertTrue("session", awaitMain { vm.state.value.sessionId != null && vm.state.value.isConnected && !vm.state.value.isLoadingBalance })
        vm.setBetAmount(BigDecimal(5))
        vm.placeBet()
        assertTrue("dealt", awaitMain { vm.state.value.currentRound != null || vm.state.value.error != null })
        val round = vm.state.value.currentRound!!
        assertTrue(round.playerHand.isBlackjack() && round.dealerHand.isBlackjack())
        assertEquals(BlackjackStatus.Finished, round.status)
        assertEquals(BlackjackResult.Push, round.result)
        // This push reports zero won, yet the balance is the full 100 again, so the 5 staked came
        // back. compareTo is used because BigDecimal equals also compares scale, so 100 and 100.00
        // would differ.
        assertEquals(0, BigDecimal.ZERO.compareTo(round.winAmount))
        assertEquals(0, BigDecimal(100).compareTo(vm.state.value.balance))
    }

    @Test
    fun aHandBetAndStoodIsPaidByTheStandInsResult() {
        val vm = viewModel()
        assertTrue("session", awaitMain { vm.state.value.sessionId != null && vm.state.value.isConnected && !vm.state.value.isLoadingBalance })
        assertEquals(0, BigDecimal(100).compareTo(vm.state.value.balance))

        vm.setBetAmount(BigDecimal(5))
        vm.placeBet()
        assertTrue("dealt", awaitMain { vm.state.value.currentRound != null || vm.state.value.error != null })
        assertNull(vm.state.value.error)
        // the screen's hand rows show each face-up card as its rank's label and its suit's symbol (K and ♣), not the enums' names
        compose.setContent { BlackjackScreen(onBack = {}, viewModel = vm) }
        val dealt = vm.state.value.currentRound!!
        // Only face-up cards are counted, so a face-down card adds nothing to the symbols expected
        // on screen.
        val faceUp = (dealt.playerHand.cards + dealt.dealerHand.cards).filter { it.isFaceUp }
        val symbols = mapOf(Suit.HEARTS to "♥", Suit.DIAMONDS to "♦", Suit.CLUBS to "♣", Suit.SPADES to "♠")
        fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size
        // Each suit's symbol must show in exactly as many nodes as there are face-up cards of that
        // suit, zero included. For example, two face-up hearts need two ♥ nodes.
        symbols.forEach { (suit, symbol) -> assertEquals(symbol, faceUp.count { it.suit == suit }, shown(symbol)) }
        faceUp.forEach { assertTrue(it.rank.label, shown(it.rank.label) > 0) }
        // The first face-up card's rank and suit, joined as their toString text, must not appear
        // in any node, not even inside one.
        assertEquals(0, compose.onAllNodesWithText("${faceUp[0].rank}${faceUp[0].suit}", substring = true).fetchSemanticsNodes().size)
        // the player stands on the first two cards until the round is over
        while (vm.state.value.currentRound!!.status == BlackjackStatus.Playing) {
            val round = vm.state.value.currentRound!!
            vm.performAction(BlackjackAction.Stand)
            // Waits for a different round object (!== compares identity) and for processing to
            // end, so each Stand is answered before the status is checked again.
            assertTrue("acted", awaitMain { vm.state.value.currentRound !== round && !vm.state.value.isProcessing })
        }
        val round = vm.state.value.currentRound!!
        val state = vm.state.value
        assertNotNull(round.result)
        // the shown balance is the stand-in's, and it moved by the stake and what the round paid
        assertEquals(0, backend.balance(email, "XMID").compareTo(state.balance))
        val player = round.playerHand.handValue
        val dealer = round.dealerHand.handValue
        // The payout and dealer-draw checks hold only when neither hand is a blackjack, so such
        // rounds skip them.
        if (!round.playerHand.isBlackjack() && !round.dealerHand.isBlackjack()) {
            // The 100 credited minus the 5 staked leaves 95. A win of 10, say, must show 105.
            assertEquals(0, (BigDecimal(95) + round.winAmount).compareTo(state.balance))
            // the dealer stands on 17: drawn to at least 17, and no card after reaching it
            assertTrue(dealer >= 17)
            // Without its last card the dealer's hand is under 17, so that card was needed. For
            // example, 10, 6, 5 drops to 16.
            assertTrue(BlackjackHand(ArrayList(round.dealerHand.cards.dropLast(1)), true).handValue < 17)
            // The player stands on two cards, which total at most 21, so no player bust case is
            // needed. For example, 19 against 18 is Win and 18 against 18 is Push.
            val expected = when {
                dealer > 21 || player > dealer -> BlackjackResult.Win
                player == dealer -> BlackjackResult.Push
                else -> BlackjackResult.Lose
            }
            assertEquals(expected, round.result)
        }
    }

    @Test
    fun handValuesCountAcesAsElevenUnlessThatBusts() {
        fun hand(vararg ranks: CardRank) = BlackjackHand(ArrayList(ranks.map { Card(Suit.SPADES, it, true) }), false)
        // 11 plus 10 makes 21 on two cards, which is also a blackjack.
        assertEquals(21, hand(CardRank.Ace, CardRank.King).handValue)
        assertTrue(hand(CardRank.Ace, CardRank.King).isBlackjack())
        // A, A, 9: one ace as 11, the other as 1
        assertEquals(21, hand(CardRank.Ace, CardRank.Ace, CardRank.Nine).handValue)
        assertFalse(hand(CardRank.Ace, CardRank.Ace, CardRank.Nine).isBlackjack())
        // 11 + 9 + 5 would be 25, so the ace counts 1: 1 + 9 + 5 = 15.
        assertEquals(15, hand(CardRank.Ace, CardRank.Nine, CardRank.Five).handValue)
        // Two aces: 11 + 1 = 12, since 22 would bust.
        assertEquals(12, hand(CardRank.Ace, CardRank.Ace).handValue)
        // With no ace to lower, 10 + 10 + 2 = 22 is reported as it is, over 21.
        assertEquals(22, hand(CardRank.King, CardRank.Queen, CardRank.Two).handValue)
        assertEquals(0, hand().handValue)
    }
}
