/*
 * Runs field injection for an activity when AndroidX reports that its context is available,
 * choosing what to inject by an integer tag. Tag 0 hands off to the activity's own inject method.
 * Any other tag fills the version store and download tracker of an install-session activity from
 * the singleton component.
 */
package app.nav;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import app.datastore2.VersionStore;
import app.update.DownloadProgressTracker;
import app.update.InstallSessionBaseActivity;
import app.update.InstallSessionComponent;

import com.soldedor.android.core.forceupdate.download.InstallSessionCallbackActivity;

import dagger.hilt.internal.UnsafeCasts;

/** Injects an activity once its context is available. */
public final class ActivityInjector implements OnContextAvailableListener {
  /**
   * Selects the branch in onContextAvailable; HiltBaseActivity registers with 0, so for tag 0 the
   * activity must be a HiltBaseActivity.
   */
  public final int index;

  public final ComponentActivity activity;

  public ActivityInjector(ComponentActivity activityParam, int indexParam) {
    this.index = indexParam;
    this.activity = activityParam;
  }

  @Override
  public void onContextAvailable(Context context) {
    switch (index) {
      case 0:
        ((HiltBaseActivity) activity).inject();
        return;
      default: {
        InstallSessionBaseActivity baseActivity = (InstallSessionBaseActivity) activity;
        // The flag makes injection happen only once per activity instance, even if this listener
        // fires again.
        if (!baseActivity.injected) {
          baseActivity.injected = true;
          InstallSessionComponent component = (InstallSessionComponent) baseActivity.generatedComponent();
          InstallSessionCallbackActivity callbackActivity = (InstallSessionCallbackActivity) UnsafeCasts.unsafeCast(baseActivity);
          // Assumes the activity's component is a ViewModelComponentImpl. Any other component type
          // fails with ClassCastException here.
          SingletonComponentImpl singletonComponentImpl = ((ViewModelComponentImpl) component).applicationComponent;
          // Both providers are wrapped in DoubleCheck, so every activity receives the same shared
          // instances.
          callbackActivity.versionStore = (VersionStore) singletonComponentImpl.versionStoreProvider.get();
          callbackActivity.progressTracker = (DownloadProgressTracker) singletonComponentImpl.progressTrackerProvider.get();
        }
        return;
      }
    }
  }
}
