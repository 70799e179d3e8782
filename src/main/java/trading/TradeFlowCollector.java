/*
 * Applies streamed trade events to the trading view model's state flows. Kind 0 handles public
 * market trades: it appends the trade to a rolling list and folds it into the chart candles for
 * the current interval. Any other kind handles the user's own trades and adds each one at most
 * once. Every update reads the flow's value, builds a new list, and retries with compareAndSet
 * until no other writer got in between.
 */
package trading;

import kotlin.jvm.internal.Intrinsics;
import app.model.SpotKlineCandle;
import app.model.SpotMyTrade;
import app.model.SpotTrade;

import com.soldedor.android.feature.trading.TradingViewModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class TradeFlowCollector implements FlowCollector {
    public final int kind;
    /**
     * The view model whose private flows are updated in place; the collector holds no state of its
     * own.
     */
    public final TradingViewModel viewModel;

    public TradeFlowCollector(TradingViewModel tradingViewModel, int kind) {
        this.kind = kind;
        this.viewModel = tradingViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        // Kind 0 expects SpotTrade values and any other kind expects SpotMyTrade; a value of the
        // wrong type fails with ClassCastException.
        switch (this.kind) {
            case 0: {
                SpotTrade spotTrade = (SpotTrade) obj;
                TradingViewModel tradingViewModel = this.viewModel;
                MutableStateFlow marketTrades = tradingViewModel._marketTrades;
                MutableStateFlow marketFlow;
                Object obj2;
                // Keep the last 59 market trades plus the new one
                do {
                    marketFlow = (MutableStateFlow) marketTrades;
                    obj2 = marketFlow.getValue();
                } while (!marketFlow.compareAndSet(obj2, CollectionsKt.plus((Iterable) CollectionsKt.takeLast((List) obj2, 59), (Iterable) CollectionsKt.listOf(spotTrade))));
                List list = CandleIntervals.intervals;
                // The interval is read once per trade, before the candle loop, so a retry uses the
                // same bucket size.
                long intervalToSeconds = CandleIntervals.intervalToSeconds((String) ((MutableStateFlow) tradingViewModel._klineInterval).getValue());
                MutableStateFlow stateFlow = tradingViewModel._chartCandles;
                while (true) {
                    MutableStateFlow mutableStateFlow = (MutableStateFlow) stateFlow;
                    Object value = mutableStateFlow.getValue();
                    List candles = (List) value;
                    Intrinsics.checkNotNullParameter(candles, "candles");
                    Intrinsics.checkNotNullParameter(spotTrade, "trade");
                    double price = spotTrade.price.doubleValue();
                    // Start of the interval the trade falls into, in epoch seconds
                    long bucketTime = spotTrade.createdAt.toEpochMilli() / 1000 / intervalToSeconds * intervalToSeconds;
                    List updated = candles;
                    // With no candles yet, the trade opens the first candle with all four prices
                    // equal to the trade price and zero volume.
                    if (candles.isEmpty()) {
                        BigDecimal priceDecimal = new BigDecimal(String.valueOf(price));
                        BigDecimal zero = BigDecimal.ZERO;
                        Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
                        updated = CollectionsKt.listOf(new SpotKlineCandle(bucketTime, priceDecimal, priceDecimal, priceDecimal, priceDecimal, zero));
                    } else {
                        ArrayList mutableCandles = new ArrayList((Collection) candles);
                        SpotKlineCandle lastCandle = (SpotKlineCandle) CollectionsKt.last((List) mutableCandles);
                        long lastTime = lastCandle.timeUnix;
                        // A trade older than the last candle leaves the list unchanged, so candles
                        // are only extended or updated at the end.
                        if (bucketTime >= lastTime) {
                            // Same bucket: the open stays, high and low widen to include the
                            // price, the close becomes the price, and the volume is carried over
                            // unchanged.
                            if (bucketTime == lastTime) {
                                double high = Math.max(lastCandle.high.doubleValue(), price);
                                double low = Math.min(lastCandle.low.doubleValue(), price);
                                int lastIndex = CollectionsKt.getLastIndex(mutableCandles);
                                BigDecimal open = lastCandle.open;
                                BigDecimal highDecimal = new BigDecimal(String.valueOf(high));
                                BigDecimal lowDecimal = new BigDecimal(String.valueOf(low));
                                BigDecimal closeDecimal = new BigDecimal(String.valueOf(price));
                                BigDecimal volume = lastCandle.volume;
                                mutableCandles.set(lastIndex, new SpotKlineCandle(bucketTime, open, highDecimal, lowDecimal, closeDecimal, volume));
                            } else {
                                double lastClose = lastCandle.close.doubleValue();
                                // Fill skipped intervals with flat candles at the last close
                                while (true) {
                                    lastTime += intervalToSeconds;
                                    if (lastTime >= bucketTime) {
                                        break;
                                    }
                                    BigDecimal closeDecimal = new BigDecimal(String.valueOf(lastClose));
                                    BigDecimal zero = BigDecimal.ZERO;
                                    Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
                                    mutableCandles.add(new SpotKlineCandle(lastTime, closeDecimal, closeDecimal, closeDecimal, closeDecimal, zero));
                                }
                                BigDecimal priceDecimal = new BigDecimal(String.valueOf(price));
                                BigDecimal zero = BigDecimal.ZERO;
                                Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
                                mutableCandles.add(new SpotKlineCandle(bucketTime, priceDecimal, priceDecimal, priceDecimal, priceDecimal, zero));
                            }
                            updated = mutableCandles;
                        }
                    }
                    // On a lost race the whole candle update is rebuilt from the newer list; the
                    // trade list update above is not repeated.
                    if (mutableStateFlow.compareAndSet(value, updated)) {
                        return unit;
                    }
                }
            }
            // The duplicate check compares trade ids across the whole current list before anything
            // is appended.
            default: {
                SpotMyTrade spotMyTrade = (SpotMyTrade) obj;
                TradingViewModel tradingViewModel2 = this.viewModel;
                MutableStateFlow myTrades = tradingViewModel2._myTrades;
                MutableStateFlow myTradesFlow;
                Object value2;
                List updated;
                do {
                    myTradesFlow = (MutableStateFlow) myTrades;
                    value2 = myTradesFlow.getValue();
                    List trades = (List) value2;
                    updated = trades;
                    // A trade that is already listed leaves the list unchanged
                    boolean alreadyListed = false;
                    for (Object trade : trades) {
                        if (Intrinsics.areEqual(((SpotMyTrade) trade).id, spotMyTrade.id)) {
                            alreadyListed = true;
                            break;
                        }
                    }
                    if (!alreadyListed) {
                        // Same cap as market trades: the newest 59 are kept and the new trade is
                        // appended, so the list never holds more than 60.
                        updated = CollectionsKt.plus((Iterable) CollectionsKt.takeLast(trades, 59), (Iterable) CollectionsKt.listOf(spotMyTrade));
                    }
                } while (!myTradesFlow.compareAndSet(value2, updated));
                return unit;
            }
        }
    }
}
