/*
 * Built with mode 2, it keeps camera bindings per owner: cameraMap maps each CameraKey to its
 * CameraBinding, lifecycleCameras maps each OwnerObserver to its owner's key set, and
 * lifecycleStack holds owners with the active one on top, all guarded by lock. registerCamera must
 * run for a binding before bindToLifecycle attaches use cases and may call startCamera.
 * startCamera and suspendCamera reorder the stack and pause or resume bindings. Other constructors
 * reuse the five fields as slots for audio and surface config builders, a view component builder,
 * type resolution, an image queue and an animation cancel callback.
 */
package app.capture;

import android.util.Log;
import android.util.Range;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.r_2;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.z_2;

import app.nav.ViewComponentImpl;
import app.trading.ArrayUtils;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import helpers.ComposeHelpers;

import actions.EmailChangedAction;

import priority.UpdatePriority;

import typelookup.CachedTypeLookup;

import threads.CoroutineScopeKt;

import types.TypeResolver;

import camera.ImageQueue;
import camera.WalletRepository;
import camera.Viewport;

import preconditions.Checks;

import cameraimpl.CurrencyFormat;
import cameraimpl.OutputConfig;

import binding.CameraBinding;
import binding.CameraKey;
import binding.OwnerObserver;

import adapter.AdapterException;
import adapter.AdapterId;
import adapter.UseCaseAdapter;

import video.AudioConfig;

import resolve.ResolverComponents;
import resolve.TypeParameterResolver;

import lazy.LazyDelegate;

import params.ParamChecks;

import cache.TypeCache;

import signals.CancelListener;

/**
 * Serves several unrelated roles; which fields are in use depends on the constructor that built it.
 */
public final class CameraRegistry implements CancelListener, ViewWithFragmentComponentBuilder {
    public Object lock;
    public Object cameraMap;
    public Object lifecycleCameras;
    public Object lifecycleStack;
    public Object currentOwner;

    /**
     * Mode 0 and any unlisted value make lock an empty HashSet and clear cameraMap. Mode 2 sets up
     * the registry maps, the stack and the monitor. Modes 1, 3, 5 and 6 leave every field null.
     */
    public CameraRegistry(int i) {
        switch (i) {
            case 1:
                break;
            case 0:
            default:
                this.lock = new HashSet();
                this.cameraMap = null;
                return;
            case 2:
                this.lock = new Object();
                this.cameraMap = new HashMap();
                this.lifecycleCameras = new HashMap();
                this.lifecycleStack = new ArrayDeque();
                return;
            case 3:
                return;
            case 5:
                return;
            case 6:
                return;
        }
    }

    /**
     * Rejects an empty use-case list, records trading in currentOwner, then checks the binding's
     * owner against the other bindings registered to it. The binding must already be registered
     * through registerCamera, since the owner's key set is read from lifecycleCameras.
     */
    public final void bindToLifecycle(CameraBinding binding, Viewport viewport, List list, List useCases, r_2 trading) {
        synchronized (this.lock) {
            Checks.checkArgument(!useCases.isEmpty());
            this.currentOwner = trading;
            z_2 lifecycleOwner;
            synchronized (binding.lock) {
                lifecycleOwner = binding.owner;
            }
            // findLifecycleCamera takes this.lock again, which is allowed because Java monitors
            // are reentrant.
            OwnerObserver camera = findLifecycleCamera(lifecycleOwner);
            Set set = (Set) ((Map) this.lifecycleCameras).get(camera);
            Object owner = this.currentOwner;
            // Unless the coordinator's mode is 2, only one camera with use cases may be bound per owner.
            if ((r_2) owner == null || ((r_2) owner).e != 2) {
                for (CameraKey key : (Set<CameraKey>) set) {
                    CameraBinding other = (CameraBinding) ((Map) this.cameraMap).get(key);
                    if (!other.equals(binding) && !other.getUseCases().isEmpty()) {
                        throw new IllegalArgumentException("Multiple LifecycleCameras with use cases are registered to the same LifecycleOwner.");
                    }
                }
            }

            // Viewport and effects are each set under the adapter's lock before bindUseCases runs,
            // so the use cases are bound with them in place. An AdapterException comes back as an
            // IllegalArgumentException with the same message.
            try {
                UseCaseAdapter adapter = binding.adapter;
                synchronized (adapter.lock) {
                    adapter.viewport = viewport;
                }

                adapter = binding.adapter;
                synchronized (adapter.lock) {
                    adapter.effects = list;
                }

                binding.bindUseCases(useCases);
            } catch (AdapterException e) {
                throw new IllegalArgumentException(e.getMessage());
            }

            // Cameras start right away only if the owner's lifecycle state compares at or above
            // STARTED; otherwise nothing is started here.
            if (((b0_2) lifecycleOwner.getLifecycle()).d.compareTo(androidx.lifecycle.r_2.STARTED) >= 0) {
                startCamera(lifecycleOwner);
            }
        }
    }

    /**
     * Here lock holds the bitrate Range, cameraMap the source format, lifecycleCameras the source,
     * lifecycleStack the sample rate and currentOwner the channel count. Each missing one appends
     * its name, so with bitrate and sampleRate unset the message is "Missing required properties:
     * bitrate sampleRate" and no AudioConfig is built.
     */
    public final AudioConfig buildAudioConfig() {
        String string;
        if ((Range) this.lock == null) {
            string = " bitrate";
        } else {
            string = "";
        }
        if ((Integer) this.cameraMap == null) {
            string = string.concat(" sourceFormat");
        }
        if ((Integer) this.lifecycleCameras == null) {
            string = ComposeHelpers.concat(string, " source");
        }
        if ((Range) this.lifecycleStack == null) {
            string = ComposeHelpers.concat(string, " sampleRate");
        }
        if ((Integer) this.currentOwner == null) {
            string = ComposeHelpers.concat(string, " channelCount");
        }
        if (!string.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(string));
        }
        return new AudioConfig((Range) this.lock, (Integer) this.cameraMap, (Integer) this.lifecycleCameras, (Range) this.lifecycleStack, (Integer) this.currentOwner);
    }

    @Override
    public final ViewWithFragmentComponent build() {
        // currentOwner holds the View passed to view(), which returns this, so calls chain as
        // view(v).build(); each build returns a new ViewComponentImpl.
        ArrayUtils.requireSet(View.class, (View) this.currentOwner);
        return new ViewComponentImpl();
    }

    /**
     * Uses the same slot pattern as buildAudioConfig, checking surface, sharedSurfaces,
     * surfaceGroupId and dynamicRange. The String in lifecycleCameras is passed on without a
     * check, so it may be null.
     */
    public final OutputConfig buildSurfaceConfig() {
        String string;
        if ((CurrencyFormat) this.lock == null) {
            string = " surface";
        } else {
            string = "";
        }
        if ((List) this.cameraMap == null) {
            string = string.concat(" sharedSurfaces");
        }
        if ((Integer) this.lifecycleStack == null) {
            string = ComposeHelpers.concat(string, " surfaceGroupId");
        }
        if ((WalletRepository) this.currentOwner == null) {
            string = ComposeHelpers.concat(string, " dynamicRange");
        }
        if (!string.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(string));
        }
        return new OutputConfig((CurrencyFormat) this.lock, (List) this.cameraMap, (String) this.lifecycleCameras, (Integer) this.lifecycleStack, (WalletRepository) this.currentOwner);
    }

    /**
     * lifecycleCameras holds an ImageQueue in this role. The count is its reader's maximum minus
     * the images acquired, read under the queue lock, so a maximum of 4 with 3 acquired gives 1.
     */
    public final int getAvailableImages() {
        CoroutineScopeKt.checkMainThread();
        Checks.checkState((ImageQueue) this.lifecycleCameras != null, "The ImageReader is not initialized.");
        ImageQueue queue = (ImageQueue) this.lifecycleCameras;
        synchronized (queue.lock) {
            return queue.reader.getMaxImages() - queue.acquiredCount;
        }
    }

    /**
     * Scans the observer keys one by one, comparing owners with equals, and returns null when the
     * owner was never registered.
     */
    public final OwnerObserver findLifecycleCamera(z_2 lifecycleOwner) {
        synchronized (this.lock) {
            Iterator iterator = ((Map) this.lifecycleCameras).keySet().iterator();
            while (iterator.hasNext()) {
                OwnerObserver observer = (OwnerObserver) iterator.next();
                if (lifecycleOwner.equals(observer.owner)) {
                    return observer;
                }
            }
        }
        return null;
    }

    public final EmailChangedAction getTypeScope() {
        return ((ResolverComponents) this.lock).typeScope;
    }

    public final UpdatePriority getModuleDescriptor() {
        return ((ResolverComponents) this.lock).moduleDescriptor;
    }

    /**
     * True as soon as one binding under the owner's observer has use cases; false for an unknown
     * owner or when every binding is empty.
     */
    public final boolean hasUseCases(z_2 lifecycleOwner) {
        synchronized (this.lock) {
            OwnerObserver observer = findLifecycleCamera(lifecycleOwner);
            if (observer != null) {
                Iterator iterator = ((Set) ((Map) this.lifecycleCameras).get(observer)).iterator();
                while (iterator.hasNext()) {
                    CameraBinding binding = (CameraBinding) ((Map) this.cameraMap).get((CameraKey) iterator.next());
                    if (!binding.getUseCases().isEmpty()) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Needs at least one free image slot, so it fails once acquired images reach the reader's
     * maximum; cameraMap is then passed on and cleared.
     */
    public final void closeImage() {
        CoroutineScopeKt.checkMainThread();
        boolean greaterThan = getAvailableImages() > 0;
        Checks.checkState(greaterThan, "Too many acquire images. Close image to be able to process next.");
        androidx.compose.material3.b_2.D(this.cameraMap);
        this.cameraMap = null;
    }

    /**
     * The key pairs the owner with the adapter's camera id, so another binding with the same pair
     * replaces the earlier one in cameraMap while the key set stays unchanged. Only the first
     * binding for an owner creates its OwnerObserver and key set and passes the observer to the
     * owner's lifecycle.
     */
    public final void registerCamera(CameraBinding binding) {
        synchronized (this.lock) {
            z_2 lifecycleOwner;
            synchronized (binding.lock) {
                lifecycleOwner = binding.owner;
            }
            final AdapterId cameraId = binding.adapter.cameraId;
            CameraKey key = new CameraKey(lifecycleOwner, cameraId);
            OwnerObserver camera = findLifecycleCamera(lifecycleOwner);
            Set set;
            if (camera != null) {
                set = (Set) ((Map) this.lifecycleCameras).get(camera);
            } else {
                set = new HashSet();
            }
            set.add(key);
            ((Map) this.cameraMap).put(key, binding);
            if (camera == null) {
                camera = new OwnerObserver(lifecycleOwner, this);
                ((Map) this.lifecycleCameras).put(camera, set);
                lifecycleOwner.getLifecycle().a(camera);
            }
        }
    }

    /**
     * Does nothing unless the owner has a binding with use cases. With [A] on the stack, starting
     * B pauses A, leaves [B, A] and resumes B; starting the current top pauses nothing. Under the
     * exemption a non-empty stack isn't changed, and the owner is resumed alongside the top one.
     */
    public final void startCamera(z_2 lifecycleOwner) {
        synchronized (this.lock) {
            if (hasUseCases(lifecycleOwner)) {
                if (((ArrayDeque) this.lifecycleStack).isEmpty()) {
                    ((ArrayDeque) this.lifecycleStack).push(lifecycleOwner);
                } else {
                    Object owner = this.currentOwner;
                    // Unless the coordinator's mode is 2, the previous top owner is paused first.
                    if ((r_2) owner == null || ((r_2) owner).e != 2) {
                        z_2 top = (z_2) ((ArrayDeque) this.lifecycleStack).peek();
                        if (!lifecycleOwner.equals(top)) {
                            // Pausing the old top, and removing the owner before pushing it, keeps
                            // one active owner and each owner on the stack at most once.
                            pauseCamera(top);
                            ((ArrayDeque) this.lifecycleStack).remove(lifecycleOwner);
                            ((ArrayDeque) this.lifecycleStack).push(lifecycleOwner);
                        }
                    }
                }
                resumeCamera(lifecycleOwner);
            }
        }
    }

    /**
     * Takes the owner off the stack wherever it sits and pauses its bindings. If others remain,
     * the new top is resumed, so suspending B from [B, A] leaves [A] and resumes A.
     */
    public final void suspendCamera(z_2 lifecycleOwner) {
        synchronized (this.lock) {
            ((ArrayDeque) this.lifecycleStack).remove(lifecycleOwner);
            pauseCamera(lifecycleOwner);
            if (!((ArrayDeque) this.lifecycleStack).isEmpty()) {
                resumeCamera((z_2) ((ArrayDeque) this.lifecycleStack).peek());
            }
        }
    }

    /**
     * Suspends every binding registered under the owner, with or without use cases; an unknown
     * owner is ignored.
     */
    public final void pauseCamera(z_2 lifecycleOwner) {
        synchronized (this.lock) {
            OwnerObserver camera = findLifecycleCamera(lifecycleOwner);
            if (camera != null) {
                Iterator iterator = ((Set) ((Map) this.lifecycleCameras).get(camera)).iterator();
                while (iterator.hasNext()) {
                    ((CameraBinding) ((Map) this.cameraMap).get((CameraKey) iterator.next())).suspend();
                }
            }
        }
    }

    /**
     * Resumes only bindings that have use cases. The owner must have been registered through
     * registerCamera, since its key set is looked up directly.
     */
    public final void resumeCamera(z_2 lifecycleOwner) {
        synchronized (this.lock) {
            Iterator iterator = ((Set) ((Map) this.lifecycleCameras).get(findLifecycleCamera(lifecycleOwner))).iterator();
            while (iterator.hasNext()) {
                CameraBinding camera = (CameraBinding) ((Map) this.cameraMap).get((CameraKey) iterator.next());
                if (!camera.getUseCases().isEmpty()) {
                    camera.resume();
                }
            }
        }
    }

    /**
     * In this role lock holds the animated View and cameraMap its parent ViewGroup. The animation
     * is cleared and the transition ended before the a() call on lifecycleCameras runs.
     * lifecycleStack is used only in the log text, which is written at Log.VERBOSE.
     */
    @Override
    public final void onCancel() {
        ((View) this.lock).clearAnimation();
        ((ViewGroup) this.cameraMap).endViewTransition((View) this.lock);
        ((androidx.fragment.app.i_2) this.lifecycleCameras).a();
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v(
                "FragmentManager",
                "Animation from operation " + (androidx.fragment.app.i1_2) this.lifecycleStack + " has been cancelled."
            );
        }
    }

    @Override
    public final ViewWithFragmentComponentBuilder view(View view) {
        Objects.requireNonNull(view);
        this.currentOwner = view;
        return this;
    }

    /**
     * In the resolver role, lock keeps the components read by getTypeScope and
     * getModuleDescriptor, and lifecycleCameras and lifecycleStack both hold the same delegate.
     * currentOwner gets a TypeResolver whose context points back at this object and whose lookup
     * wraps the same TypeCache it stores.
     */
    public CameraRegistry(ResolverComponents components, TypeParameterResolver typeParameterResolver, LazyDelegate delegateForDefaultTypeQualifiers) {
        ParamChecks.checkParameter(components, "components");
        ParamChecks.checkParameter(typeParameterResolver, "typeParameterResolver");
        ParamChecks.checkParameter(delegateForDefaultTypeQualifiers, "delegateForDefaultTypeQualifiers");
        this.lock = components;
        this.cameraMap = typeParameterResolver;
        this.lifecycleCameras = delegateForDefaultTypeQualifiers;
        this.lifecycleStack = delegateForDefaultTypeQualifiers;
        TypeResolver resolver = new TypeResolver();
        resolver.context = this;
        resolver.typeParameterResolver = typeParameterResolver;
        TypeCache cache = new TypeCache();
        resolver.cache = cache;
        resolver.lookup = new CachedTypeLookup(cache);
        this.currentOwner = resolver;
    }

    /**
     * Leaves every field null; the builder methods then read whatever has been assigned to the
     * public slots.
     */
    public CameraRegistry() {
    }
}
