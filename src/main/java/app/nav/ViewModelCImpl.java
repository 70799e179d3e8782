/*
 * Provides the view model graph for one view model component. Each of its twenty-five provider
 * fields is a SwitchingProvider tagged with a fixed id, and getHiltViewModelMap publishes them
 * keyed by view model class name. Hilt's factory looks up a view model's class in that map and
 * calls the provider's get, which builds the view model from singleton-scoped dependencies.
 * createWalletUseCase supplies the wallet loader for the cases that need it.
 */
package app.nav;

import app.auth.AllItemsLoader;
import app.repository.WalletRepositoryContract;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ViewModelCImpl extends HiltViewModelComponent {
  /**
   * Passed to every SwitchingProvider, both as that provider's own singleton reference and as the
   * one it reads through this field.
   */
  public final SingletonComponentImpl singletonComponentImpl;

  /**
   * Each provider field is bound to one id in the constructor and exposed under one key in
   * getHiltViewModelMap; adding a view model needs a field, an id, a map entry and a case in
   * SwitchingProvider.
   */
  public final SwitchingProvider balanceViewModelProvider;

  public final SwitchingProvider blackjackViewModelProvider;

  public final SwitchingProvider crashViewModelProvider;

  public final SwitchingProvider depositViewModelProvider;

  public final SwitchingProvider diceViewModelProvider;

  public final SwitchingProvider forceUpdateViewModelProvider;

  public final SwitchingProvider forgotPasswordViewModelProvider;

  public final SwitchingProvider gamesViewModelProvider;

  public final SwitchingProvider historyViewModelProvider;

  public final SwitchingProvider homeViewModelProvider;

  public final SwitchingProvider loginViewModelProvider;

  public final SwitchingProvider minerViewModelProvider;

  public final SwitchingProvider moreViewModelProvider;

  public final SwitchingProvider pinCodeStoreViewModelProvider;

  public final SwitchingProvider qrLoginViewModelProvider;


  public final SwitchingProvider registrationViewModelProvider;

  public final SwitchingProvider rouletteViewModelProvider;

  public final SwitchingProvider securityViewModelProvider;


  public final SwitchingProvider sessionGateViewModelProvider;

  public final SwitchingProvider settingsViewModelProvider;

  public final SwitchingProvider slotViewModelProvider;

  public final SwitchingProvider tradingViewModelProvider;

  public final SwitchingProvider twoFactorViewModelProvider;

  public final SwitchingProvider walletViewModelProvider;

  public final SwitchingProvider withdrawViewModelProvider;

  /**
   * Ids follow field order but skip 15 and 19, so later fields sit one or two above their
   * position: registration, the sixteenth field, gets 16, and withdraw, the twenty-fifth, gets 26.
   */
  public ViewModelCImpl(SingletonComponentImpl singletonComponentImplParam,
      ActivityRetainedComponentImpl activityRetainedComponentImplParam) {
    this.singletonComponentImpl = singletonComponentImplParam;
    // This object is passed before every field is assigned; SwitchingProvider's constructor only
    // stores the reference, and reads through it happen later in get.
    this.balanceViewModelProvider = new SwitchingProvider(singletonComponentImplParam, this, 0);
    this.blackjackViewModelProvider = new SwitchingProvider(singletonComponentImplParam, this, 1);
    this.crashViewModelProvider = new SwitchingProvider(singletonComponentImplParam, this, 2);
    this.depositViewModelProvider = new SwitchingProvider(singletonComponentImplParam, this, 3);
    this.diceViewModelProvider = new SwitchingProvider(singletonComponentImplParam, this, 4);
    this.forceUpdateViewModelProvider = new SwitchingProvider(singletonComponentImplParam, this, 5);
    this.forgotPasswordViewModelProvider = new SwitchingProvider(singletonComponentImplParam, this, 6);
    this.gamesViewModelProvider = new SwitchingProvider(singletonComponentImplParam, this, 7);
    this.historyViewModelProvider = new SwitchingProvider(singletonComponentImplParam, this, 8);
    this.homeViewModelProvider = new SwitchingProvider(singletonComponentImplParam, this, 9);
    this.loginViewModelProvider = new SwitchingProvider(singletonComponentImplParam, this, 10);
    this.minerViewModelProvider = new SwitchingProvider(singletonComponentImplParam, this, 11);
    this.moreViewModelProvider = new SwitchingProvider(singletonComponentImplParam, this, 12);
    this.pinCodeStoreViewModelProvider = new SwitchingProvider(singletonComponentImplParam, this, 13);
    this.qrLoginViewModelProvider = new SwitchingProvider(singletonComponentImplParam, this, 14);
    this.registrationViewModelProvider = new SwitchingProvider(singletonComponentImplParam, this, 16);
    this.rouletteViewModelProvider = new SwitchingProvider(singletonComponentImplParam, this, 17);
    this.securityViewModelProvider = new SwitchingProvider(singletonComponentImplParam, this, 18);
    this.sessionGateViewModelProvider = new SwitchingProvider(singletonComponentImplParam, this, 20);
    this.settingsViewModelProvider = new SwitchingProvider(singletonComponentImplParam, this, 21);
    this.slotViewModelProvider = new SwitchingProvider(singletonComponentImplParam, this, 22);
    this.tradingViewModelProvider = new SwitchingProvider(singletonComponentImplParam, this, 23);
    this.twoFactorViewModelProvider = new SwitchingProvider(singletonComponentImplParam, this, 24);
    this.walletViewModelProvider = new SwitchingProvider(singletonComponentImplParam, this, 25);
    this.withdrawViewModelProvider = new SwitchingProvider(singletonComponentImplParam, this, 26);
  }

  /**
   * Static so SwitchingProvider can call it with the component it holds; each call returns a new
   * AllItemsLoader over the one cached wallet repository, and ten view model cases use it.
   */
  public static AllItemsLoader createWalletUseCase(ViewModelCImpl viewModelCImpl) {
    return new AllItemsLoader((WalletRepositoryContract) viewModelCImpl.singletonComponentImpl.walletRepositoryProvider.get());
  }

  @Override
  public Map getHiltViewModelAssistedMap() {
    // An empty map means no entry here builds a view model with assisted arguments.
    return Collections.emptyMap();
  }

  /**
   * Keys are fully qualified class names. Renaming or moving a view model needs its key changed
   * here.
   */
  @Override
  public Map getHiltViewModelMap() {
    // A new map is built on each call, but its values are this component's provider fields, so
    // repeated calls hand out the same provider objects.
    // Sized so the entries fit without a resize.
    Map entries = new LinkedHashMap((int) ((25 / 0.75f) + 1.0f));
    // Capacity above: (int)(25 / 0.75f + 1) = (int)34.33 = 34, which LinkedHashMap rounds up to a
    // 64-slot table whose resize threshold of 48 exceeds these 25 entries; insertion order follows
    // the constructor's id order.
    entries.put("com.soldedor.android.feature.balance.BalanceViewModel", balanceViewModelProvider);
    entries.put("com.soldedor.android.feature.blackjack.BlackjackViewModel", blackjackViewModelProvider);
    entries.put("com.soldedor.android.feature.crash.CrashViewModel", crashViewModelProvider);
    entries.put("com.soldedor.android.feature.deposit.DepositViewModel", depositViewModelProvider);
    entries.put("com.soldedor.android.feature.dice.DiceViewModel", diceViewModelProvider);
    entries.put("com.soldedor.android.core.forceupdate.ui.ForceUpdateViewModel", forceUpdateViewModelProvider);
    entries.put("com.soldedor.android.feature.login.ForgotPasswordViewModel", forgotPasswordViewModelProvider);
    entries.put("com.soldedor.android.feature.games.GamesViewModel", gamesViewModelProvider);
    entries.put("com.soldedor.android.feature.history.HistoryViewModel", historyViewModelProvider);
    entries.put("com.soldedor.android.feature.home.HomeViewModel", homeViewModelProvider);
    entries.put("com.soldedor.android.feature.login.LoginViewModel", loginViewModelProvider);
    entries.put("com.soldedor.android.feature.miner.MinerViewModel", minerViewModelProvider);
    entries.put("com.soldedor.android.feature.more.MoreViewModel", moreViewModelProvider);
    entries.put("com.soldedor.android.app.PinCodeStoreViewModel", pinCodeStoreViewModelProvider);
    entries.put("com.soldedor.android.feature.more.QrLoginViewModel", qrLoginViewModelProvider);
    entries.put("com.soldedor.android.feature.login.RegistrationViewModel", registrationViewModelProvider);
    entries.put("com.soldedor.android.feature.roulette.RouletteViewModel", rouletteViewModelProvider);
    entries.put("com.soldedor.android.feature.more.SecurityViewModel", securityViewModelProvider);
    entries.put("com.soldedor.android.app.SessionGateViewModel", sessionGateViewModelProvider);
    entries.put("com.soldedor.android.feature.more.SettingsViewModel", settingsViewModelProvider);
    entries.put("com.soldedor.android.feature.slots.SlotViewModel", slotViewModelProvider);
    entries.put("com.soldedor.android.feature.trading.TradingViewModel", tradingViewModelProvider);
    entries.put("com.soldedor.android.feature.more.TwoFactorViewModel", twoFactorViewModelProvider);
    entries.put("com.soldedor.android.feature.wallet.WalletViewModel", walletViewModelProvider);
    entries.put("com.soldedor.android.feature.withdraw.WithdrawViewModel", withdrawViewModelProvider);
    // The wrapper makes the returned map read-only, so callers cannot add or replace providers.
    Map map = Collections.unmodifiableMap(entries);
    // LazyClassKeyMap lets the map be read with Class keys while storing only class name strings.
    return LazyClassKeyMap.of(map);
  }
}
