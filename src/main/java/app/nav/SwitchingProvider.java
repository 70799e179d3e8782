/*
 * Builds one view model per call, chosen by an integer id that ViewModelCImpl assigns to each of
 * its provider fields. Each case gathers repositories and services from the singleton component's
 * providers, which cache them, and wraps them in new use-case objects. Wallet-based view models
 * get their loader from ViewModelCImpl.createWalletUseCase. The result is a fresh view model on
 * every get, while the repositories inside it are the same instances across all view models.
 */
package app.nav;

import app.auth.AllItemsLoader;
import app.auth.AuthLoadUseCase;
import app.auth.AuthRequestUseCase;
import app.auth.AuthTextUseCase;
import app.auth.CancelWithdrawUseCase;
import app.auth.ConfirmPasswordReset;
import app.auth.FeedSyncer;
import app.auth.IndexLoader;
import app.auth.LoadFinancialTransactionHistoryUseCase;
import app.auth.LoadSessionsUseCase;
import app.auth.ListSyncer;
import app.auth.LoginByCodeUseCase;
import app.auth.LoginUseCase;
import app.auth.LogoutUseCase;
import app.auth.ModelSaver;
import app.auth.MultiArgUseCase;
import app.auth.Refresher;
import app.auth.RegisterUseCase;
import app.auth.RepositoryTextLoadUseCase;
import app.auth.RepositoryTextUseCase;
import app.auth.RequestLoginCodeUseCase;
import app.auth.RequestOtpUseCase;
import app.auth.StringLookup;
import app.auth.TextFetchUseCase;
import app.auth.TextRepositoryUseCase;
import app.auth.TransactionUseCase;
import app.auth.UpdateSettingsUseCase;
import app.auth.VerifyOtpUseCase;
import app.download.ForceUpdateRepository;
import app.flows.PinCodeStore;
import app.flows.ProgressState;
import app.flows.TokenStore;
import app.price.CurrencyPriceStore;
import app.push.PushTokenManager;
import app.repository.AuthRepository;
import app.repository.GameRepository;
import app.repository.TradingRepository;
import app.repository.TransactionRepository;
import app.repository.WalletRepositoryContract;

import com.soldedor.android.app.PinCodeStoreViewModel;
import com.soldedor.android.app.SessionGateViewModel;
import com.soldedor.android.core.forceupdate.ui.ForceUpdateViewModel;
import com.soldedor.android.feature.balance.BalanceViewModel;
import com.soldedor.android.feature.blackjack.BlackjackViewModel;
import com.soldedor.android.feature.crash.CrashViewModel;
import com.soldedor.android.feature.deposit.DepositViewModel;
import com.soldedor.android.feature.dice.DiceViewModel;
import com.soldedor.android.feature.games.GamesViewModel;
import com.soldedor.android.feature.history.HistoryViewModel;
import com.soldedor.android.feature.home.HomeViewModel;
import com.soldedor.android.feature.login.ForgotPasswordViewModel;
import com.soldedor.android.feature.login.LoginViewModel;
import com.soldedor.android.feature.login.RegistrationViewModel;
import com.soldedor.android.feature.miner.MinerViewModel;
import com.soldedor.android.feature.more.MoreViewModel;
import com.soldedor.android.feature.more.QrLoginViewModel;
import com.soldedor.android.feature.more.SecurityViewModel;
import com.soldedor.android.feature.more.SettingsViewModel;
import com.soldedor.android.feature.more.TwoFactorViewModel;
import com.soldedor.android.feature.roulette.RouletteViewModel;
import com.soldedor.android.feature.slots.SlotViewModel;
import com.soldedor.android.feature.trading.TradingViewModel;
import com.soldedor.android.feature.wallet.WalletViewModel;
import com.soldedor.android.feature.withdraw.WithdrawViewModel;
import com.squareup.moshi.Moshi;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

/**
 * Creates the view model registered under the given id.
 */
public final class SwitchingProvider implements Provider {
  /**
   * Source of the shared repositories; when built by ViewModelCImpl it is the same object as
   * viewModelCImpl.singletonComponentImpl, so the two access paths below return identical
   * instances.
   */
  public final SingletonComponentImpl singletonComponentImpl;

  /**
   * Used for createWalletUseCase and for repositories reached through its own singleton reference.
   */
  public final ViewModelCImpl viewModelCImpl;

  /**
   * Selects the case in get and stays fixed for the provider's lifetime.
   */
  public final int id;

  public SwitchingProvider(SingletonComponentImpl singletonComponentImplParam,
      ViewModelCImpl viewModelCImplParam, int idParam) {
    this.singletonComponentImpl = singletonComponentImplParam;
    this.viewModelCImpl = viewModelCImplParam;
    this.id = idParam;
  }

  @Override
  public Object get() {
    // Each id must equal the one assigned in the ViewModelCImpl constructor for the same view
    // model. An id outside 0 to 26, or 15 and 19, falls through to the AssertionError below.
    switch (id) {
      case 0:
        // Id 0 depends only on a new AllItemsLoader over the wallet repository.
        return new BalanceViewModel(ViewModelCImpl.createWalletUseCase(viewModelCImpl));

      case 1:
        // Ids 1, 4, 17 and 22 build their game view models from the same four dependencies in the
        // same order, with the gameEngineProvider result cast to CurrencyPriceStore; a constructor
        // change in one of them does not carry over to the others.
        return new BlackjackViewModel((GameRepository) singletonComponentImpl.bettingRepositoryProvider.get(), ViewModelCImpl.createWalletUseCase(viewModelCImpl), (CurrencyPriceStore) singletonComponentImpl.gameEngineProvider.get(), (AuthRepository) singletonComponentImpl.authRepositoryProvider.get());

      case 2:
        // Id 2 differs from the other games by a TokenStore taken from sessionManagerProvider,
        // placed fourth, before the auth repository.
        return new CrashViewModel((GameRepository) singletonComponentImpl.bettingRepositoryProvider.get(), ViewModelCImpl.createWalletUseCase(viewModelCImpl), (CurrencyPriceStore) singletonComponentImpl.gameEngineProvider.get(), (TokenStore) singletonComponentImpl.sessionManagerProvider.get(), (AuthRepository) singletonComponentImpl.authRepositoryProvider.get());

      case 3:
        // Id 3 creates its FeedSyncer anew for each view model, while the wallet repository inside
        // it is shared.
        return new DepositViewModel(new FeedSyncer((WalletRepositoryContract) viewModelCImpl.singletonComponentImpl.walletRepositoryProvider.get()));

      case 4:
        // Id 4 matches id 1 argument for argument.
        return new DiceViewModel((GameRepository) singletonComponentImpl.bettingRepositoryProvider.get(), ViewModelCImpl.createWalletUseCase(viewModelCImpl), (CurrencyPriceStore) singletonComponentImpl.gameEngineProvider.get(), (AuthRepository) singletonComponentImpl.authRepositoryProvider.get());

      case 5:
        // Id 5 takes the repository directly, with no use-case wrapper.
        return new ForceUpdateViewModel((ForceUpdateRepository) singletonComponentImpl.forceUpdateRepositoryProvider.get());

      case 6:
        // Id 6: both use cases wrap the same cached AuthRepository, and the Context comes from the
        // application context module.
        return new ForgotPasswordViewModel(new StringLookup((AuthRepository) viewModelCImpl.singletonComponentImpl.authRepositoryProvider.get()), new ConfirmPasswordReset((AuthRepository) viewModelCImpl.singletonComponentImpl.authRepositoryProvider.get()), (Moshi) singletonComponentImpl.moshiProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule));

      case 7:
        return new GamesViewModel(new TransactionUseCase((TransactionRepository) viewModelCImpl.singletonComponentImpl.transactionRepositoryProvider.get()));

      case 8:
        // Id 8 nests two use cases inside LoadFinancialTransactionHistoryUseCase; id 25 builds the
        // same nesting again, so the two view models get separate use-case objects over shared
        // repositories.
        return new HistoryViewModel(new LoadFinancialTransactionHistoryUseCase(new TransactionUseCase((TransactionRepository) viewModelCImpl.singletonComponentImpl.transactionRepositoryProvider.get()), new IndexLoader((WalletRepositoryContract) viewModelCImpl.singletonComponentImpl.walletRepositoryProvider.get())));

      case 9:
        // Id 9, like id 0, depends only on the wallet loader.
        return new HomeViewModel(ViewModelCImpl.createWalletUseCase(viewModelCImpl));

      case 10:
        // Id 10 is the largest auth case: after the Context come five use cases, each a new object
        // over one shared AuthRepository, then Moshi and the push token manager.
        return new LoginViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule), new LoginUseCase((AuthRepository) viewModelCImpl.singletonComponentImpl.authRepositoryProvider.get()), new LoginByCodeUseCase((AuthRepository) viewModelCImpl.singletonComponentImpl.authRepositoryProvider.get()), new RequestLoginCodeUseCase((AuthRepository) viewModelCImpl.singletonComponentImpl.authRepositoryProvider.get()), new RequestOtpUseCase((AuthRepository) viewModelCImpl.singletonComponentImpl.authRepositoryProvider.get()), new VerifyOtpUseCase((AuthRepository) viewModelCImpl.singletonComponentImpl.authRepositoryProvider.get()), (Moshi) singletonComponentImpl.moshiProvider.get(), (PushTokenManager) singletonComponentImpl.pushTokenManagerProvider.get());

      case 11:
        // Id 11 orders its arguments differently from the other games: auth repository first, then
        // the game repository, the wallet loader and the Context.
        return new MinerViewModel((AuthRepository) singletonComponentImpl.authRepositoryProvider.get(), (GameRepository) singletonComponentImpl.bettingRepositoryProvider.get(), ViewModelCImpl.createWalletUseCase(viewModelCImpl), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule));

      case 12:
        // Id 12 combines a new logout use case with the game repository itself.
        return new MoreViewModel(new LogoutUseCase((AuthRepository) viewModelCImpl.singletonComponentImpl.authRepositoryProvider.get()), (GameRepository) singletonComponentImpl.bettingRepositoryProvider.get());

      case 13:
        return new PinCodeStoreViewModel((PinCodeStore) singletonComponentImpl.pinCodeStoreProvider.get());

      case 14:
        return new QrLoginViewModel(new AuthRequestUseCase((AuthRepository) viewModelCImpl.singletonComponentImpl.authRepositoryProvider.get()));

      case 16:
        // Id 16 builds its own new copies of the OTP use cases that id 10 also uses, and has no
        // login use cases.
        return new RegistrationViewModel(new RegisterUseCase((AuthRepository) viewModelCImpl.singletonComponentImpl.authRepositoryProvider.get()), new RequestOtpUseCase((AuthRepository) viewModelCImpl.singletonComponentImpl.authRepositoryProvider.get()), new VerifyOtpUseCase((AuthRepository) viewModelCImpl.singletonComponentImpl.authRepositoryProvider.get()), (Moshi) singletonComponentImpl.moshiProvider.get(), (PushTokenManager) singletonComponentImpl.pushTokenManagerProvider.get());

      case 17:
        return new RouletteViewModel((GameRepository) singletonComponentImpl.bettingRepositoryProvider.get(), ViewModelCImpl.createWalletUseCase(viewModelCImpl), (CurrencyPriceStore) singletonComponentImpl.gameEngineProvider.get(), (AuthRepository) singletonComponentImpl.authRepositoryProvider.get());

      case 18:
        // Id 18 builds three use cases over one AuthRepository.
        return new SecurityViewModel(new LoadSessionsUseCase((AuthRepository) viewModelCImpl.singletonComponentImpl.authRepositoryProvider.get()), new AuthTextUseCase((AuthRepository) viewModelCImpl.singletonComponentImpl.authRepositoryProvider.get()), new AuthLoadUseCase((AuthRepository) viewModelCImpl.singletonComponentImpl.authRepositoryProvider.get()));

      case 20:
        // Id 20 casts the sessionManagerProvider result to TokenStore, as id 2 does, and the
        // sessionPolicyProvider result to ProgressState; a provider that returned another type
        // would fail here with ClassCastException.
        return new SessionGateViewModel((TokenStore) singletonComponentImpl.sessionManagerProvider.get(), new RepositoryTextUseCase((AuthRepository) viewModelCImpl.singletonComponentImpl.authRepositoryProvider.get()), (ProgressState) singletonComponentImpl.sessionPolicyProvider.get());

      case 21:
        // Id 21 receives the auth repository twice: once wrapped in UpdateSettingsUseCase and once
        // bare.
        return new SettingsViewModel(new UpdateSettingsUseCase((AuthRepository) viewModelCImpl.singletonComponentImpl.authRepositoryProvider.get()), (AuthRepository) singletonComponentImpl.authRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule));

      case 22:
        return new SlotViewModel((GameRepository) singletonComponentImpl.bettingRepositoryProvider.get(), ViewModelCImpl.createWalletUseCase(viewModelCImpl), (CurrencyPriceStore) singletonComponentImpl.gameEngineProvider.get(), (AuthRepository) singletonComponentImpl.authRepositoryProvider.get());

      case 23:
        // Id 23 is the only case that reads priceRepositoryProvider, cast to TradingRepository,
        // and it takes the wallet repository without a loader.
        return new TradingViewModel((TradingRepository) singletonComponentImpl.priceRepositoryProvider.get(), (WalletRepositoryContract) singletonComponentImpl.walletRepositoryProvider.get());

      case 24:
        // Id 24 builds four use cases over one AuthRepository.
        return new TwoFactorViewModel(new app.auth.CountFetcher((AuthRepository) viewModelCImpl.singletonComponentImpl.authRepositoryProvider.get()), new Refresher((AuthRepository) viewModelCImpl.singletonComponentImpl.authRepositoryProvider.get()), new TextFetchUseCase((AuthRepository) viewModelCImpl.singletonComponentImpl.authRepositoryProvider.get()), new RepositoryTextLoadUseCase((AuthRepository) viewModelCImpl.singletonComponentImpl.authRepositoryProvider.get()));

      case 25:
        return new WalletViewModel(ViewModelCImpl.createWalletUseCase(viewModelCImpl), new LoadFinancialTransactionHistoryUseCase(new TransactionUseCase((TransactionRepository) viewModelCImpl.singletonComponentImpl.transactionRepositoryProvider.get()), new IndexLoader((WalletRepositoryContract) viewModelCImpl.singletonComponentImpl.walletRepositoryProvider.get())));

      case 26:
        // Id 26 wraps the same wallet repository in seven objects: a loader from
        // createWalletUseCase plus six use cases, all created on this call.
        return new WithdrawViewModel(ViewModelCImpl.createWalletUseCase(viewModelCImpl), new ModelSaver((WalletRepositoryContract) viewModelCImpl.singletonComponentImpl.walletRepositoryProvider.get()), new IndexLoader((WalletRepositoryContract) viewModelCImpl.singletonComponentImpl.walletRepositoryProvider.get()), new CancelWithdrawUseCase((WalletRepositoryContract) viewModelCImpl.singletonComponentImpl.walletRepositoryProvider.get()), new ListSyncer((WalletRepositoryContract) viewModelCImpl.singletonComponentImpl.walletRepositoryProvider.get()), new MultiArgUseCase((WalletRepositoryContract) viewModelCImpl.singletonComponentImpl.walletRepositoryProvider.get()), new TextRepositoryUseCase((WalletRepositoryContract) viewModelCImpl.singletonComponentImpl.walletRepositoryProvider.get()));

      default:
        // The id is boxed into the error, so the failure shows which provider was built with a bad
        // id.
        throw new AssertionError(id);
    }
  }
}
