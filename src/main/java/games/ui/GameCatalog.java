/*
 * Declares a fixed list of thirteen games. Each is built as a GameItem with an id, display name,
 * emoji, category and three status flags.
 */
package games.ui;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class GameCatalog {
    /**
     * The last argument is a bit mask read by the GameItem constructor: bits 16, 32 and 64 force
     * isHot, isNew and isComingSoon to false. In every entry here, each flag whose bit is set is
     * already false, so the flags as passed stand. For example, 96 (32 + 64) leaves crash hot, and
     * 48 (16 + 32) leaves mines coming soon.
     */
    public static final List<GameItem> games = CollectionsKt.listOf(new GameItem[]{
        new GameItem("crash", "Crash", "🚀", GameCategory.INSTANT, true, false, false, 96),
        new GameItem("dice", "Dice", "🎲", GameCategory.INSTANT, false, true, false, 80),
        new GameItem("mines", "Mines", "💣", GameCategory.INSTANT, false, false, true, 48),
        new GameItem("plinko", "Plinko", "⚪", GameCategory.INSTANT, false, false, true, 48),
        new GameItem("slots_gold", "Gold Rush", "🎰", GameCategory.SLOTS, true, false, false, 96),
        new GameItem("roulette", "Roulette", "🎡", GameCategory.TABLE, true, false, false, 96),
        new GameItem("slots_fruit", "Fruit Party", "🍒", GameCategory.SLOTS, false, false, false, 112),
        new GameItem("blackjack", "Blackjack", "🃏", GameCategory.TABLE, false, true, false, 80),
        new GameItem("miner", "Aurum Miner", "⛏️", GameCategory.INSTANT, false, true, false, 80),
        new GameItem("poker", "Poker", "♠️", GameCategory.TABLE, false, false, true, 48),
        new GameItem("live_roulette", "Live Roulette", "🔴", GameCategory.LIVE, false, false, true, 48),
        new GameItem("wheel", "Wheel", "🎯", GameCategory.INSTANT, false, false, true, 48),
        new GameItem("keno", "Keno", "🔢", GameCategory.INSTANT, false, false, true, 48)
    });
}
