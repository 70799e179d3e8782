package trading;

import app.model.SpotKlineCandle;
import app.model.SpotMyTrade;
import app.model.SpotTrade;

import com.soldedor.android.feature.trading.TradingViewModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.coroutines.Continuation;

import numbers.ExceptionUtils;
import za.c1;

/**
 * Kind 0 takes public SpotTrade events; any other kind takes the user's SpotMyTrade events. Each
 * update loop reads the flow again and recomputes until the write call on the flow returns true.
 */
public final class TradeFlowCollector implements za.i_2 {
    public final int kind;
    public final TradingViewModel viewModel;

    public TradeFlowCollector(TradingViewModel tradingViewModel, int kind) {
        this.kind = kind;
        this.viewModel = tradingViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        y7.p_2 unit = y7.p_2.a;
        switch (this.kind) {
            case 0: {
                SpotTrade spotTrade = (SpotTrade) obj;
                TradingViewModel tradingViewModel = this.viewModel;
                za.i0_2 marketTrades = tradingViewModel._marketTrades;
                c1 marketFlow;
                Object obj2;
                // Keep the last 59 market trades plus the new one
                do {
                    // Repeats with a freshly read list while the call on the flow returns false.
                    marketFlow = (c1) marketTrades;
                    obj2 = marketFlow.getValue();
                } while (!marketFlow.i(obj2, z7.x_2.e1((Iterable) z7.x_2.o1((Iterable) obj2, 59), (Collection) x6.e_2.d0(spotTrade))));
                List list = CandleIntervals.intervals;
                // The interval is read once per trade, so the bucket math uses whichever interval
                // is selected at that moment.
                long intervalToSeconds = CandleIntervals.intervalToSeconds((String) ((c1) tradingViewModel._klineInterval).getValue());
                za.i0_2 stateFlow = tradingViewModel._chartCandles;
                while (true) {
                    c1 mutableStateFlow = (c1) stateFlow;
                    Object value = mutableStateFlow.getValue();
                    List candles = (List) value;
                    f4.a_2.j(candles, "candles");
                    f4.a_2.j(spotTrade, "trade");
                    double price = spotTrade.price.doubleValue();
                    // Start of the interval the trade falls into, in epoch seconds
                    long bucketTime = spotTrade.createdAt.toEpochMilli() / 1000 / intervalToSeconds * intervalToSeconds;
                    List updated = candles;
                    // A first candle opens, peaks, bottoms and closes at the trade price, with
                    // zero volume.
                    if (candles.isEmpty()) {
                        BigDecimal priceDecimal = ExceptionUtils.toBigDecimal(price);
                        BigDecimal zero = BigDecimal.ZERO;
                        f4.a_2.i(zero, "ZERO");
                        updated = x6.e_2.d0(new SpotKlineCandle(bucketTime, priceDecimal, priceDecimal, priceDecimal, priceDecimal, zero));
                    } else {
                        ArrayList mutableCandles = z7.x_2.t1((Collection) candles);
                        SpotKlineCandle lastCandle = (SpotKlineCandle) z7.x_2.W0(mutableCandles);
                        long lastTime = lastCandle.timeUnix;
                        // A trade older than the last candle leaves the list unchanged.
                        if (bucketTime >= lastTime) {
                            // For the same bucket, open and volume are kept, high and low widen to
                            // include the price, and close moves to it. The trade does not add to
                            // volume.
                            if (bucketTime == lastTime) {
                                double high = Math.max(lastCandle.high.doubleValue(), price);
                                double low = Math.min(lastCandle.low.doubleValue(), price);
                                int lastIndex = x6.e_2.W(mutableCandles);
                                BigDecimal open = lastCandle.open;
                                BigDecimal highDecimal = ExceptionUtils.toBigDecimal(high);
                                BigDecimal lowDecimal = ExceptionUtils.toBigDecimal(low);
                                BigDecimal closeDecimal = ExceptionUtils.toBigDecimal(price);
                                BigDecimal volume = lastCandle.volume;
                                mutableCandles.set(lastIndex, new SpotKlineCandle(bucketTime, open, highDecimal, lowDecimal, closeDecimal, volume));
                            } else {
                                // For a later bucket, skipped intervals get flat zero-volume
                                // candles, then a new candle starts at the trade price.
                                double lastClose = lastCandle.close.doubleValue();
                                // Fill skipped intervals with flat candles at the last close
                                while (true) {
                                    // With last 600, bucket 1500 and step 300, flat candles go in
                                    // at 900 and 1200 and the loop stops at 1500. The bucket
                                    // itself then gets the new candle.
                                    lastTime += intervalToSeconds;
                                    if (lastTime >= bucketTime) {
                                        break;
                                    }
                                    BigDecimal closeDecimal = ExceptionUtils.toBigDecimal(lastClose);
                                    BigDecimal zero = BigDecimal.ZERO;
                                    f4.a_2.i(zero, "ZERO");
                                    mutableCandles.add(new SpotKlineCandle(lastTime, closeDecimal, closeDecimal, closeDecimal, closeDecimal, zero));
                                }
                                BigDecimal priceDecimal = ExceptionUtils.toBigDecimal(price);
                                BigDecimal zero = BigDecimal.ZERO;
                                f4.a_2.i(zero, "ZERO");
                                mutableCandles.add(new SpotKlineCandle(bucketTime, priceDecimal, priceDecimal, priceDecimal, priceDecimal, zero));
                            }
                            updated = mutableCandles;
                        }
                    }
                    // When this call returns false, the outer loop rereads the candles and redoes
                    // the whole computation.
                    if (mutableStateFlow.i(value, updated)) {
                        return unit;
                    }
                }
            }
            default: {
                SpotMyTrade spotMyTrade = (SpotMyTrade) obj;
                TradingViewModel tradingViewModel2 = this.viewModel;
                za.i0_2 myTrades = tradingViewModel2._myTrades;
                c1 myTradesFlow;
                Object value2;
                List updated;
                do {
                    myTradesFlow = (c1) myTrades;
                    value2 = myTradesFlow.getValue();
                    List trades = (List) value2;
                    updated = trades;
                    // A trade that is already listed leaves the list unchanged
                    boolean alreadyListed = false;
                    for (Object trade : trades) {
                        // Trades match by id only, so a re-sent trade with other changed fields is
                        // still ignored.
                        if (f4.a_2.b(((SpotMyTrade) trade).id, spotMyTrade.id)) {
                            alreadyListed = true;
                            break;
                        }
                    }
                    if (!alreadyListed) {
                        // Same limit as the market trades: 59 kept plus the new one.
                        updated = z7.x_2.e1((Iterable) z7.x_2.o1((Iterable) trades, 59), (Collection) x6.e_2.d0(spotMyTrade));
                    }
                } while (!myTradesFlow.i(value2, updated));
                return unit;
            }
        }
    }
}
