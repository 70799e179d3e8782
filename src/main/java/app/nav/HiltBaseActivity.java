/*
 * Base activity that lazily creates its Hilt component manager, injects itself through an
 * ActivityInjector registered in the constructor, and routes view model creation through Hilt's
 * activity factory. onCreate binds a saved-state holder from the manager, and onDestroy clears it.
 */
package app.nav;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.soldedor.android.app.MainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import java.util.Objects;

public abstract class HiltBaseActivity extends ComponentActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked first read in componentManager sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private SavedStateHandleHolder savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public HiltBaseActivity() {
    // ComponentActivity dispatches context availability inside its own onCreate, so inject runs
    // during super.onCreate, before the saved-state code below.
    addOnContextAvailableListener(new ActivityInjector(this, 0));
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable factory; componentManager calls it at most once per activity.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      MainActivityEntryPoint entryPoint = (MainActivityEntryPoint) generatedComponent();
      MainActivity activity = (MainActivity) UnsafeCasts.unsafeCast(this);
      // Only checks that the component is non-null; the MainActivity cast fails with
      // ClassCastException for any other subclass.
      Objects.requireNonNull(entryPoint);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder field is assigned only when the application check passes, because && skips the
    // right side otherwise, and onDestroy relies on that null; extras are set only when the holder
    // reports itself invalid.
    if (getApplication() instanceof GeneratedComponentManager
        && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder holder = this.savedStateHandleHolder;
    if (holder != null) {
      holder.clear();
    }
  }
}
