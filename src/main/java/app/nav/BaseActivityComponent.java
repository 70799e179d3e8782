/*
 * Declares the activity-level component type as one class that implements every activity entry
 * point. Code holding the component can therefore cast it to MainActivityEntryPoint, as
 * HiltBaseActivity.inject does, or to InstallSessionComponent, as ActivityInjector does, and can
 * reach view model factories and fragment and view builders.
 */
package app.nav;

import app.update.InstallSessionComponent;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseActivityComponent
    implements MainActivityEntryPoint,
        InstallSessionComponent,
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        GeneratedComponent {
}
