/*
 * Serves the component that lists the app's Hilt view models and builds the child components below
 * it. getViewModelKeys builds the set of bound view-model class names.
 * getHiltInternalFactoryFactory pairs that set with a new view-model component builder, so Hilt's
 * default factory can tell which view models it may create. Each builder method returns a new
 * builder, and only the fragment builder is given this component.
 */
package app.nav;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import app.camera.CameraComponentHolder;

import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ViewModelComponentImpl extends BaseActivityComponent {
   public final ViewModelComponentImpl self = this;
   public final SingletonComponentImpl applicationComponent;
   public final ActivityRetainedComponentImpl activityRetainedComponent;

   public ViewModelComponentImpl(SingletonComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
   }

   // Class names of the view models that have Hilt bindings.
   @Override
   public final Map getViewModelKeys() {
      // The map is rebuilt on every call, including each call to getHiltInternalFactoryFactory.
      // The TRUE values only mark membership.
      Boolean bound = Boolean.TRUE;
      // Capacity is 25 / 0.75 + 1 = 34.33, cut to 34, so the 25 entries fit under the 0.75 load
      // factor without a resize.
      Map keys = new LinkedHashMap((int) ((25 / 0.75f) + 1.0f));
      keys.put("com.soldedor.android.feature.balance.BalanceViewModel", bound);
      keys.put("com.soldedor.android.feature.blackjack.BlackjackViewModel", bound);
      keys.put("com.soldedor.android.feature.crash.CrashViewModel", bound);
      keys.put("com.soldedor.android.feature.deposit.DepositViewModel", bound);
      keys.put("com.soldedor.android.feature.dice.DiceViewModel", bound);
      keys.put("com.soldedor.android.core.forceupdate.ui.ForceUpdateViewModel", bound);
      keys.put("com.soldedor.android.feature.login.ForgotPasswordViewModel", bound);
      keys.put("com.soldedor.android.feature.games.GamesViewModel", bound);
      keys.put("com.soldedor.android.feature.history.HistoryViewModel", bound);
      keys.put("com.soldedor.android.feature.home.HomeViewModel", bound);
      keys.put("com.soldedor.android.feature.login.LoginViewModel", bound);
      keys.put("com.soldedor.android.feature.miner.MinerViewModel", bound);
      keys.put("com.soldedor.android.feature.more.MoreViewModel", bound);
      keys.put("com.soldedor.android.app.PinCodeStoreViewModel", bound);
      keys.put("com.soldedor.android.feature.more.QrLoginViewModel", bound);
      keys.put("com.soldedor.android.feature.login.RegistrationViewModel", bound);
      keys.put("com.soldedor.android.feature.roulette.RouletteViewModel", bound);
      keys.put("com.soldedor.android.feature.more.SecurityViewModel", bound);
      keys.put("com.soldedor.android.app.SessionGateViewModel", bound);
      keys.put("com.soldedor.android.feature.more.SettingsViewModel", bound);
      keys.put("com.soldedor.android.feature.slots.SlotViewModel", bound);
      keys.put("com.soldedor.android.feature.trading.TradingViewModel", bound);
      keys.put("com.soldedor.android.feature.more.TwoFactorViewModel", bound);
      keys.put("com.soldedor.android.feature.wallet.WalletViewModel", bound);
      keys.put("com.soldedor.android.feature.withdraw.WithdrawViewModel", bound);
      // The map is wrapped read-only so callers cannot add names, and LazyClassKeyMap.of then lets
      // the name-keyed map be queried with Class keys.
      Map map = Collections.unmodifiableMap(keys);
      return LazyClassKeyMap.of(map);
   }

   @Override
   public final FragmentComponentBuilder fragmentComponentBuilder() {
      // The fragment builder gets this component as parent.
      return new CameraComponentHolder(this.applicationComponent, this.activityRetainedComponent, this.self);
   }

   @Override
   public final ViewComponentBuilder viewComponentBuilder() {
      // Built without any parent component, unlike the other two builders here.
      return new ViewComponentBuilderImpl();
   }

   @Override
   public final ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Gets the singleton and retained components but not this one, so view-model components
      // built from it sit beside this component rather than under it.
      return new ViewModelComponentBuilderImpl(this.applicationComponent, this.activityRetainedComponent);
   }

   @Override
   public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call makes a new key map and a new view-model builder; FragmentComponentImpl forwards
      // its own factory requests here.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(this.getViewModelKeys(), new ViewModelComponentBuilderImpl(this.applicationComponent, this.activityRetainedComponent));
   }
}
