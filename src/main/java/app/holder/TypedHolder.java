/*
 * Wraps a single Object value under an int kind tag, and each group of methods reinterprets that
 * value as a different type. One group writes protobuf fields through a p_2 output and tags them
 * with the standard wire types. Another builds a keyset by adding keys with fresh random ids.
 * Others assemble a RuntimeComponent from a Context, expose ContentInfo details, build a font
 * request, or finish pending futures. Every method casts value to the type it needs, so a method
 * must be paired with the constructor that stored a matching object, or it throws
 * ClassCastException.
 */
package app.holder;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.net.Uri;
import android.os.Build;
import android.view.ContentInfo;

import androidx.appcompat.widget.n0_2;
import androidx.appcompat.widget.r_2;
import androidx.appcompat.widget.t2_2;
import androidx.concurrent.futures.k_2;
import androidx.concurrent.futures.l_2;
import androidx.core.view.h_2;

import app.api.CancelableFuture;
import app.api.InstallContinuation;
import app.api.PendingCall;
import app.api.ResponseCallback;
import app.trading.AppSettings;

import async.AsyncResult;

import backend.ContextFactory;
import backend.RegistryFactory;

import camera.CharacteristicsCompat;

import clock.Clocks;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.crypto.tink.shaded.protobuf.f0_2;
import com.google.crypto.tink.shaded.protobuf.j1_2;
import com.google.crypto.tink.shaded.protobuf.p_2;
import com.google.crypto.tink.shaded.protobuf.z_2;

import compat.Api28Helper;
import compat.BaseHelper;

import crypto.EngineFactory;
import crypto.EngineSource;

import emoji.SignatureHelper;

import engines.CipherFactory;

import fontprovider.FontEntry;

import fonts.StyleReader;

import function.Transform;

import futures.ChainedFuture;
import futures.FutureUtils;
import futures.ResultCallback;

import inject.FixedProvider;
import inject.SingletonProviders;

import inputcontent.PlatformInputContent;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import javax.crypto.NoSuchPaddingException;
import javax.inject.Provider;

import keyset.KeyEntry;
import keyset.KeyMaterial;
import keyset.KeysetBuilder;
import keyset.KeysetMessage;
import keyset.PrefixType;
import keyset.TemplateMessage;

import pending.PendingTransform;

import quirks.QuirkRegistry;
import quirks.SessionQuirk;

import random.RandomIds;

import ranges.LegacyRanges;
import ranges.ProfileRanges;

import registry.KeyHandle;
import registry.KeyRegistry;

import scheduling.ConfigFactory;
import scheduling.SchedulerFactory;

import store.StoreSettings;

import threading.ThreadChecks;

import transport.ExecutorFactory;
import transport.MultiFactory;
import transport.RuntimeComponent;
import transport.ValueFactory;

import upload.UploaderFactory;

import util.CommonUtils;

public class TypedHolder 
implements
    n0_2,
    ResultCallback,
    l_2,
    StyleReader,
    h_2,
    com.google.android.material.button.a_2,
    EngineFactory,
    InstallContinuation
{

	/**
	 * Set by every constructor; within this class only toString reads it, and only kind 14 changes
	 * what it prints.
	 */
	public int kind;
	/**
	 * Holds the wrapped object; complete() resets it to null after a pending transform has been
	 * delivered.
	 */
	public Object value;
	
	public TypedHolder()
	{
		kind = 16;
		value = android.os.Build.VERSION.SDK_INT >= 28 ? new Api28Helper() : new BaseHelper();
	}
	
	/**
	 * Returns a ProfileRanges wrapper under kind 5 only on API 33+ when the characteristic is
	 * present; an older API or a null profile set falls back to LegacyRanges.DEFAULT.
	 */
	public static TypedHolder fromCameraCharacteristics(CharacteristicsCompat region) 
	{
        if (Build.VERSION.SDK_INT >= 33) 
		{
            DynamicRangeProfiles dynamicRangeProfiles = (DynamicRangeProfiles) region.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (dynamicRangeProfiles != null) 
			{
                CommonUtils.checkState(Build.VERSION.SDK_INT >= 33, "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.");
                return new TypedHolder(new ProfileRanges(dynamicRangeProfiles), 5);
            }
        }
        return LegacyRanges.DEFAULT;
    }

	/**
	 * Uses the raw bit pattern, so NaN payloads pass through unchanged; 1.0f goes out as
	 * 0x3F800000.
	 */
	public final void writeFloat(float number, int fieldNumber)
	{
		p_2 output = (p_2) value;
		output.T(fieldNumber, Float.floatToRawIntBits(number));
	}

	/**
	 * Values 3 and 4 are protobuf's start-group and end-group wire types, and they bracket the
	 * schema call on the nested message.
	 */
	public final void writeGroup(int fieldNumber, j1_2 schema, Object message)
	{
		p_2 output = (p_2) value;
		com.google.crypto.tink.shaded.protobuf.b_2 lite = (com.google.crypto.tink.shaded.protobuf.b_2) message;
		// The order matters: the start marker must come before the nested body and the end marker
		// after it, or a reader cannot find where the group ends.
		output.Z(fieldNumber, 3);
		schema.j(lite, output.a);
		output.Z(fieldNumber, 4);
	}

	/**
	 * Wire type 0 is protobuf's varint type; writeEnum issues the identical pair of calls.
	 */
	public final void writeInt32(int fieldNumber, int number)
	{
		p_2 output = (p_2) value;
		output.Z(fieldNumber, 0);
		output.X(number);
	}

	public final void writeInt64(int fieldNumber, long number)
	{
		((p_2) value).b0(fieldNumber, number);
	}

	/**
	 * Wire type 2 is protobuf's length-delimited type, so the value from lite.b(schema) is emitted
	 * before the body.
	 */
	public final void writeMessage(int fieldNumber, j1_2 schema, Object message)
	{
		p_2 output = (p_2) value;
		com.google.crypto.tink.shaded.protobuf.b_2 lite = (com.google.crypto.tink.shaded.protobuf.b_2) message;
		output.Z(fieldNumber, 2);
		output.a0(lite.b(schema));
		// The schema receives output.a, which the p_2 constructor below set to this holder, so
		// nested fields come back to the same writer.
		schema.j(lite, output.a);
	}

	public final void writeSFixed32(int fieldNumber, int number)
	{
		((p_2) value).T(fieldNumber, number);
	}

	public final void writeSFixed64(int fieldNumber, long number)
	{
		((p_2) value).V(fieldNumber, number);
	}

	/**
	 * Example: -1 gives (-1>>31)^(-1<<1) = -1^-2 = 1, 1 gives 2, and -2 gives 3, so small
	 * magnitudes of either sign stay small; the arithmetic >> fills every bit with the sign.
	 */
	public final void writeSInt32(int fieldNumber, int number)
	{
		p_2 output = (p_2) value;
		output.Z(fieldNumber, 0);
		// zigzag encoding keeps small negative numbers short
		output.a0(number >> 31 ^ number << 1);
	}

	/**
	 * Same mapping as writeSInt32, but the shift is 63 so that the sign spreads across all 64
	 * bits.
	 */
	public final void writeSInt64(int fieldNumber, long number)
	{
		// zigzag encoding keeps small negative numbers short
		((p_2) value).b0(fieldNumber, number >> 63 ^ number << 1);
	}

	/**
	 * Passes the int unchanged to a0, unlike writeInt32, which uses X.
	 */
	public final void writeUInt32(int fieldNumber, int number)
	{
		p_2 output = (p_2) value;
		output.Z(fieldNumber, 0);
		output.a0(number);
	}

	public final void writeUInt64(int fieldNumber, long number)
	{
		((p_2) value).b0(fieldNumber, number);
	}

	@Override
	public void a(int p0)
	{
	}

	@Override
	public void b(int p0)
	{
	}

	/**
	 * Synchronized on this, like newKey and hasKeyId, so no other synchronized call can add a key
	 * between the uniqueness check and the append.
	 */
	public final synchronized void addNewKey(TemplateMessage template) throws GeneralSecurityException
	{
		KeyEntry key = newKey(KeyRegistry.createKeyData(template), template.getPrefixType());
		z_2 builder = (KeysetBuilder) value;
		builder.e();
		KeysetMessage.addKey((KeysetMessage) builder.e, key);
	}
	
	/**
	 * Valid only when value is a ContentInfo, as stored by the ContentInfo constructor (kind 14);
	 * g, getClip and h share this requirement.
	 */
	@Override
	public final int d()
	{
		return ((ContentInfo)value).getSource();
	}

	/**
	 * Accepts a completer only once; a second call fails checkState because the field is already
	 * set. The returned string embeds the ChainedFuture's own toString.
	 */
	@Override
	public final String e(k_2 completer)
	{
		CommonUtils.checkState(((ChainedFuture) value).completer == null, "The result can only set once!");
		((ChainedFuture) value).completer = completer;
		return "FutureChain[" + (ChainedFuture) value + "]";
	}
	
	/**
	 * Valid only when value holds a java.lang.reflect.Type.
	 */
	@Override
	public final Type getArguments()
	{
		return (Type)value;
	}
	
	@Override
	public final int g()
	{
		return ((ContentInfo)value).getFlags();
	}
	
	@Override
	public final ClipData getClip()
	{
		return ((ContentInfo)value).getClip();
	}

	@Override
	public final ContentInfo h()
	{
		return (ContentInfo) value;
	}

	/**
	 * Requires value to be a non-null Context, otherwise it throws IllegalStateException. Each
	 * factory takes providers created earlier as arguments, so the assignment order must stay as
	 * written; moving a step up would hand a later factory an unset field.
	 */
	public final RuntimeComponent buildComponent()
	{
		Context context = (Context) value;
		if (context == null)
		{
			throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
		}
		RuntimeComponent component = new RuntimeComponent();
		component.executorProvider = SingletonProviders.cache(ExecutorFactory.INSTANCE);
		if (context == null)
		{
			throw new NullPointerException("instance cannot be null");
		}
		FixedProvider contextProvider = new FixedProvider(context);
		// The context provider must be assigned first, because the registry, schema, package-name,
		// scheduler and uploader factories all read it.
		component.contextProvider = contextProvider;
		ValueFactory eventClock = Clocks.EVENT;
		ValueFactory uptimeClock = Clocks.UPTIME;
		ContextFactory creationContext = new ContextFactory(contextProvider, eventClock, uptimeClock, 0);
		component.backendRegistryProvider = SingletonProviders.cache(new RegistryFactory(contextProvider, creationContext));
		FixedProvider appContext = component.contextProvider;
		ValueFactory dbName = StoreSettings.DB_NAME;
		ValueFactory schemaVersion = StoreSettings.SCHEMA_VERSION;
		component.schemaProvider = new ContextFactory(appContext, dbName, schemaVersion, 1);
		Provider packageNameProvider = component.packageNameProvider = SingletonProviders.cache(new ConfigFactory(appContext, 1));
		ValueFactory storeConfig = StoreSettings.CONFIG;
		ContextFactory schema = component.schemaProvider;
		// This single eventStore provider is passed into several argument slots of the scheduler,
		// uploader and initializer factories below, so all of them share it.
		Provider eventStore = SingletonProviders.cache(new MultiFactory(eventClock, uptimeClock, storeConfig, schema, packageNameProvider, 2));
		component.eventStoreProvider = eventStore;
		ConfigFactory schedulingConfig = new ConfigFactory(eventClock, 0);
		FixedProvider schedulerContext;
		FixedProvider uploaderContext = schedulerContext = component.contextProvider;
		SchedulerFactory workScheduler = new SchedulerFactory(schedulerContext, eventStore, schedulingConfig, uptimeClock, 0);
		Provider executor = component.executorProvider;
		Provider backendRegistry = component.backendRegistryProvider;
		MultiFactory defaultScheduler = new MultiFactory(executor, backendRegistry, workScheduler, eventStore, eventStore, 1);
		UploaderFactory uploader = new UploaderFactory(uploaderContext, backendRegistry, eventStore, workScheduler, executor, eventStore, eventStore);
		SchedulerFactory workInitializer = new SchedulerFactory(executor, eventStore, workScheduler, eventStore, 1);
		// The runtime provider is built last, from the default scheduler, uploader and work
		// initializer assembled above.
		component.runtimeProvider = SingletonProviders.cache(new MultiFactory(eventClock, uptimeClock, defaultScheduler, uploader, workInitializer, 0));
		return component;
	}

	/**
	 * Draws random ids until hasKeyId reports one unused; with an empty keyset the first draw is
	 * accepted. The id is drawn before the prefix check, so an UNKNOWN_PREFIX call still runs the
	 * loop before throwing. value must hold a KeysetBuilder.
	 */
	public final synchronized KeyEntry newKey(KeyMaterial keyData, PrefixType prefixType) throws GeneralSecurityException
	{
		int keyId;
		// pick a random id that is not used in the keyset yet
		do
		{
			keyId = RandomIds.nextKeyId();
		} while (hasKeyId(keyId));
		if (prefixType == PrefixType.UNKNOWN_PREFIX)
		{
			throw new GeneralSecurityException("unknown output prefix type");
		}
		// The resulting entry carries the given key data, the new id, the enabled flag and the
		// prefix type.
		z_2 builder = KeyEntry.newBuilder();
		builder.e();
		KeyEntry.setKeyData((KeyEntry) builder.e, keyData);
		builder.e();
		KeyEntry.setKeyId((KeyEntry) builder.e, keyId);
		builder.e();
		KeyEntry.setEnabled((KeyEntry) builder.e);
		builder.e();
		KeyEntry.setPrefixType((KeyEntry) builder.e, prefixType);
		return (KeyEntry) builder.b();
	}

	/**
	 * Copies every signature of the provider package into one list and wraps it as a single
	 * certificate set; a package with no signatures yields one empty inner list. The query string
	 * is fixed.
	 */
	public final r_2 createFontRequest(ProviderInfo info, PackageManager manager)
			throws PackageManager.NameNotFoundException
	{
		String authority = info.authority;
		String packageName = info.packageName;
		Signature[] signatures = ((SignatureHelper) value).getSignatures(manager, packageName);
		ArrayList list = new ArrayList<>();
		for (Signature signature : signatures)
		{
			list.add(signature.toByteArray());
		}
		List certificates = Collections.singletonList(list);
		return new r_2(authority, packageName, "emojicompat-emoji-font", certificates);
	}

	/**
	 * Synchronized so the handle is not built while addNewKey is mid-append.
	 */
	public final synchronized KeyHandle getKeysetHandle()
	{
		return KeyHandle.fromKeyset((KeysetMessage) ((KeysetBuilder) value).b());
	}

	/**
	 * Performs a linear scan over the keys in the builder and returns false for an empty keyset.
	 */
	public final synchronized boolean hasKeyId(int keyId)
	{
		for (Iterator iterator = Collections.unmodifiableList(((KeysetMessage) ((KeysetBuilder) value).e).getKeys()).iterator(); iterator.hasNext();)
		{
			KeyEntry key = (KeyEntry) iterator.next();
			if (key.getKeyId() == keyId)
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the future at once; the call's callback, which holds this holder and the future,
	 * completes it later.
	 */
	@Override
	public final Object adapt(PendingCall call)
	{
		CancelableFuture future = new CancelableFuture(call);
		call.enqueue(new ResponseCallback(0, this, future));
		return future;
	}

	/**
	 * The cast means a non-null result that is not a Void throws ClassCastException.
	 */
	@Override
	public final void onSuccess(final Object result)
	{
		Void unused = (Void) result;
	}

	/**
	 * Must run on the main thread. The call does nothing while value is null, and it clears value
	 * after propagating, so only the first call after a PendingTransform is stored takes effect. A
	 * null completer throws NullPointerException. If the transform throws, value stays set.
	 */
	public final void complete(Transform transform)
	{
		ThreadChecks.checkMainThread();
		PendingTransform pending = (PendingTransform) value;
		if (pending != null)
		{
			AsyncResult result = (AsyncResult) transform.apply(pending.input);
			k_2 completer = (k_2) ((PendingTransform) value).completer;
			Objects.requireNonNull(completer);
			FutureUtils.propagate(true, result, completer, CommonUtils.directExecutor());
			value = null;
		}
	}

	public final void writeBool(int fieldNumber, boolean flag)
	{
		p_2 output = (p_2) value;
		output.Z(fieldNumber, 0);
		// A boolean is sent as the single varint byte 1 or 0.
		output.Q((byte) (flag ? 1 : 0));
	}

	public final void writeBytes(int fieldNumber, com.google.crypto.tink.shaded.protobuf.l_2 bytes)
	{
		p_2 output = (p_2) value;
		output.Z(fieldNumber, 2);
		output.S(bytes);
	}

	/**
	 * 1.0 is written as the raw bits 0x3FF0000000000000.
	 */
	public final void writeDouble(int fieldNumber, double number)
	{
		p_2 output = (p_2) value;
		output.V(fieldNumber, Double.doubleToRawLongBits(number));
	}
	
	/**
	 * Logs the failure together with the throwable before handing value to the helper.
	 */
	@Override
	public final void onFailure(Throwable p1)
	{
		AppSettings.logError("ProcessingCaptureSession", "open session failed ", p1);
		androidx.compose.material3.b_2.D(value);
		throw null;
	}
	
	/**
	 * Only kind 14 prints the wrapped ContentInfo; every other kind uses Object's default text.
	 */
	@Override
	public final String toString() {
        switch (kind) {
            case 14:
                return "ContentInfoCompat{" + ((ContentInfo) value) + "}";
            default:
                return super.toString();
        }
    }

	/**
	 * getWeight and isItalic read the FontEntry passed in, not value.
	 */
	@Override
	public final int getWeight(Object font)
	{
		return ((FontEntry) font).weight;
	}
	
	@Override
	public final boolean isItalic(Object p1)
	{
		return ((FontEntry)p1).italic;
	}

	/**
	 * Delegates to the CipherFactory in value and passes null as the second argument.
	 */
	@Override
	public final Object getInstance(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException
	{
		return ((CipherFactory) (EngineSource) value).create(algorithm, null);
	}

	public final void writeEnum(int fieldNumber, int number)
	{
		p_2 output = (p_2) value;
		output.Z(fieldNumber, 0);
		output.X(number);
	}

	public final void writeFixed32(int fieldNumber, int number)
	{
		((p_2) value).T(fieldNumber, number);
	}

	public final void writeFixed64(int fieldNumber, long number)
	{
		((p_2) value).V(fieldNumber, number);
	}

	/**
	 * Kind 8 gets a LinkedHashSet, 26 a HashSet and 27 an ArrayList. Any other kind is overwritten
	 * to 6 and holds the registry's SessionQuirk, so TypedHolder(3) ends with kind 6.
	 */
	public TypedHolder(int kind)
	{
		this.kind = kind;
		if (kind != 8)
		{
			if (kind != 26)
			{
				if (kind != 27)
				{
					// any other kind holds the session quirk
					this.kind = 6;
					value = (SessionQuirk) QuirkRegistry.INSTANCE.get(SessionQuirk.class);
					return;
				}
				value = new ArrayList<>();
				return;
			}
			value = new HashSet();
			return;
		}
		value = new LinkedHashSet<>();
	}

	/**
	 * Stores only the kind and leaves value null.
	 */
	public TypedHolder(int kind, int extra) 
	{
        this.kind = kind;
    }
	
	/**
	 * API 25+ uses the platform-backed content; older versions use the t2_2 fallback.
	 */
	public TypedHolder(Uri p0, ClipDescription p1, Uri p2) {
        kind = 15;
        if (android.os.Build.VERSION.SDK_INT >= 25) {
            value = new PlatformInputContent(p0, p1, p2);
        } else {
            value = new t2_2(p0, p1, p2, 15, 0);
        }
    }

	/**
	 * The getClass call throws NullPointerException on a null info before anything is stored.
	 */
	public TypedHolder(ContentInfo info)
	{
		kind = 14;
		info.getClass();
		value = info;
	}

	/**
	 * Both constants already lie within [0,1], so the clamps store them unchanged. Only the
	 * behavior is configured, and value stays null.
	 */
	public TypedHolder(SwipeDismissBehavior behavior) {
        this.kind = 20;
        behavior.getClass();
        float mSensitivity =0.1f;
		behavior.f = Math.min(Math.max(0.0f, mSensitivity), 1.0f);
        float mDragDismissThreshold = 0.6f;
		behavior.g = Math.min(Math.max(0.0f, mDragDismissThreshold), 1.0f);
        behavior.d = 0;
    }
	
	public TypedHolder(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this(materialButtonToggleGroup, 19);
    }

	/**
	 * Rejects a null output, then links the output back to this holder, which the write methods
	 * rely on when they pass output.a to a schema.
	 */
	public TypedHolder(p_2 output)
	{
		kind = 22;
		Charset charset = f0_2.a;
		if (output == null)
		{
			throw new NullPointerException("output");
		}
		value = output;
		output.a = this;
	}

	public TypedHolder(CipherFactory cipherFactory)
	{
		this(cipherFactory, 23);
	}

	/**
	 * The argument is ignored; the result has kind 18 and a null value.
	 */
	public TypedHolder(Object ignored)
	{
		this(18, 0);
	}

	public TypedHolder(Object value, int kind)
	{
		this.kind = kind;
		this.value = value;
	}

	/**
	 * Rejects a null field through getClass before storing it.
	 */
	public TypedHolder(Field field)
	{
		kind = 24;
		field.getClass();
		value = field;
	}

	/**
	 * Stores the caller's set itself, so later changes show up on both sides.
	 */
	public TypedHolder(HashSet set)
	{
		kind = 26;
		value = set;
	}

	/**
	 * Copies the set, so later changes to the caller's set are not seen here.
	 */
	public TypedHolder(LinkedHashSet set)
	{
		kind = 8;
		value = new LinkedHashSet<>(set);
	}
}
