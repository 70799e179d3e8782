package app.nav;

import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.internal.Preconditions;

import java.util.Objects;

/**
 * Builder of the view-with-fragment component: the fragment component fills the four parent
 * components, view() sets the view. This is the app's part of app/capture/CameraRegistry.java,
 * where it stands merged with CameraX's camera registry and kotlin-reflect's type resolver.
 */
public final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponentBuilder {
    public Object lock;
    public Object cameraMap;
    public Object lifecycleCameras;
    public Object lifecycleStack;
    public Object currentOwner;

    @Override
    public final ViewWithFragmentComponent build() {
        // view() must have been called first.
        Preconditions.checkBuilderRequirement((View) this.currentOwner, View.class);
        return new ViewComponentImpl();
    }

    /**
     * Rejects null and returns this, so build() can follow.
     */
    @Override
    public final ViewWithFragmentComponentBuilder view(View view) {
        Objects.requireNonNull(view);
        this.currentOwner = view;
        return this;
    }

    /**
     * Leaves every field null so the builder roles can fill them.
     */
    public ViewWithFragmentComponentBuilderImpl() {
    }
}
