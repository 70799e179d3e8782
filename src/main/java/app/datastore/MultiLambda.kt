/*
 * Bundles many unrelated zero-argument actions into one Function0 type: kind picks the branch in
 * invoke, and captured is cast to whatever that branch expects, so a mismatched pair fails with
 * ClassCastException when invoked. Kinds 6 to 11 run a side effect through dispatch and return
 * Unit, while kinds 25 and 26 go through resolveMap to build an annotation argument map. Every
 * value comes back as Any?, so callers cast the result themselves, and a kind not listed falls
 * through to the final branch.
 */
package app.datastore

import android.database.sqlite.SQLiteOpenHelper
import androidx.compose.runtime.State
import androidx.lifecycle.n1_2
import androidx.lifecycle.y0_2
import annotations.AnnotationArgumentNames
import annotations.AnnotationTargetMapper
import annotations.RetentionAnnotationModel
import annotations.TargetAnnotationModel
import binary.BinaryClassModel
import builders.SetBuilderImpl
import builtins.BuiltinPackages
import builtins.StandardFqNames
import classes.ClassTypeLookup
import classes.RetentionKind
import collections.CollectionUtils2
import collections.EmptyBalanceMap
import collections.SetOps
import com.soldedor.android.feature.balance.BalanceViewModel
import com.soldedor.android.feature.deposit.DepositViewModel
import com.soldedor.android.feature.history.HistoryViewModel
import com.soldedor.android.feature.login.LoginViewModel
import com.soldedor.android.feature.more.QrLoginViewModel
import components.JavaComponents
import constants.EnumConstantValue
import conversions.CollectionConversions
import deserialized.DeserializedScopeModel
import app.holder.TypedHolder
import javamodel.ArrayValueArgument
import javamodel.EnumValueArgument
import javascope.JavaPackageFragmentModel
import javascope.PackageScopeAggregate
import modules.GamesUiState
import modules.ModuleModel
import names.Identifier
import names.QualifiedClassId
import nullability.AnnotationStateSettings
import nullability.ReportLevelState
import packages.PackageView
import platform.BuiltinsSettings
import platform.JvmBuiltinsHolder
import properties.ObservedProperty
import app.push.PushRepository
import reflection.BalanceNavigation
import reflection.Property0Getter
import reflection.Property0Impl
import reflection.Property1Getter
import reflection.Property1Impl
import reflection.Property2Getter
import reflection.Property2Impl
import reflection.ReflectCallable
import reflection.ReflectType
import reflection.ReflectUtil
import renderer.OptionProperty
import renderer.RenderOptions
import renderer.RendererModel
import runtime.ReflectArrayArgument
import runtime.ReflectEnumArgument
import scopes.MemberScopeModel
import sqlite.SqliteHelperConfig
import sqlite.SqliteOpenHelperImpl
import app.text.search.StringUtils
import app.trading.ListUtils
import types.DeviceVerificationCardContent
import app.ui.ActivityLauncher
import util.ExceptionUtils
import java.io.File
import java.util.Arrays
import kotlin.jvm.internal.Lambda

// Shared lambda body: [kind] selects which action runs on [captured].
class MultiLambda(@JvmField val captured: Any?, @JvmField val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Kind 0 produces the store's file and records its absolute path in the shared set of
            // active files before returning it, so the same path cannot be claimed twice while it
            // stays registered.
            val file = (captured as OffsetYAnimationEffect).produceFile.invoke() as File
            val path = file.absolutePath
            // The contains check and the add run under one lock, so two threads cannot both see
            // the path missing and both register it.
            synchronized(OffsetYAnimationEffect.lock) {
                val activeFiles = OffsetYAnimationEffect.activeFiles
                // A path already present means another store holds this file; the exception is
                // thrown before adding, leaving the set unchanged.
                if (activeFiles.contains(path)) {
                    throw IllegalStateException(("There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString())
                }
                activeFiles.add(path)
            }
            file
        }
        1 -> y0_2.e(captured as n1_2)
        2 -> androidx.room.m0_2.`_access$createNewStatement`(captured as androidx.room.m0_2)
        3 -> {
            // Kind 3 builds the SQLite helper. A null name passes straight through, which Android
            // treats as an in-memory database, and so does any name when the no-backup option is
            // off; otherwise the name is resolved under noBackupFilesDir and its absolute path is
            // used.
            val builder = captured as SqliteHelperConfig
            val name = builder.name
            val helper: SQLiteOpenHelper
            if (name == null || !builder.useNoBackupDirectory) {
                helper = SqliteOpenHelperImpl(builder.context, name, TypedHolder(null, 17), builder.callback, builder.allowDataLossOnRecovery)
            } else {
                val file = File(builder.context.noBackupFilesDir, name)
                helper = SqliteOpenHelperImpl(builder.context, file.absolutePath, TypedHolder(null, 17), builder.callback, builder.allowDataLossOnRecovery)
            }

            // Write-ahead logging is applied from the config after construction, so it covers both
            // branches.
            helper.setWriteAheadLoggingEnabled(builder.writeAheadLoggingEnabled)
            helper
        }
        // Any Number works: an Int 3 becomes 3.0f, a Double 2.5 becomes 2.5f.
        4 -> ((captured as State<*>).value as Number).toFloat()
        // Mode 0 is Context.MODE_PRIVATE, so the preferences file is readable only by this app.
        5 -> (captured as PushRepository).context.getSharedPreferences("midas_push_prefs", 0)
        6, 7 -> { dispatch(); Unit }
        8, 9 -> { dispatch(); Unit }
        10, 11 -> { dispatch(); Unit }
        12 -> com.google.android.material.internal.k_2.C(captured as Array<*>)
        13 -> (captured as Iterable<*>).iterator()
        14 -> ReflectUtil.resolve((captured as ReflectCallable).descriptor())
        15 -> Property0Getter(captured as Property0Impl)
        16 -> Property1Getter(captured as Property1Impl)
        17 -> Property2Getter(captured as Property2Impl)
        18 -> {
            val upperBounds = (captured as BalanceNavigation).descriptor.upperBounds
            // The list is presized from sizeOrDefault, then each upper bound is wrapped in a
            // ReflectType with a null second argument, keeping the bounds' order.
            val list = ArrayList<ReflectType>(CollectionUtils2.sizeOrDefault(upperBounds))
            for (bound in upperBounds) {
                list.add(ReflectType(bound, null))
            }
            list
        }
        19 -> {
            // Kind 19 hashes a map of String keys to values; arrays are hashed by content through
            // Arrays.hashCode, so two arrays with equal contents contribute the same amount.
            var sum = 0
            for (entry in (captured as Map<*, *>).entries) {
                val key = entry.key as String
                val value = entry.value
                val hashCode = when (value) {
                    is BooleanArray -> Arrays.hashCode(value)
                    is CharArray -> Arrays.hashCode(value)
                    is ByteArray -> Arrays.hashCode(value)
                    is ShortArray -> Arrays.hashCode(value)
                    is IntArray -> Arrays.hashCode(value)
                    is FloatArray -> Arrays.hashCode(value)
                    is LongArray -> Arrays.hashCode(value)
                    is DoubleArray -> Arrays.hashCode(value)
                    is Array<*> -> Arrays.hashCode(value)
                    else -> value!!.hashCode()
                }
                // Each entry adds the value hash XOR 127 times the key hash; e.g. key "a" (hash
                // 97) with Int value 1 gives 12319 xor 1 = 12318. Addition makes the total
                // independent of iteration order, and Int overflow wraps silently.
                sum += hashCode xor (key.hashCode() * 127)
            }
            sum
        }
        20 -> ((captured as ModuleModel).getPackage(BuiltinPackages.basePackage) as PackageView).memberScope
        21 -> {
            val loader = captured as JvmBuiltinsHolder
            // Kind 21 runs the stored initializer and returns its BuiltinsSettings.
            val initializer = loader.initializer
                ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
            val result = initializer.invoke() as BuiltinsSettings
            // Clearing the initializer after a successful run means a second invocation on the
            // same holder hits the AssertionError; if the initializer throws, it stays set and can
            // be retried.
            loader.initializer = null
            result
        }
        22 -> {
            val state = captured as GamesUiState
            state.scopeFactory.invoke(state.argument) as MemberScopeModel
        }
        23 -> {
            val deserializer = captured as ClassTypeLookup
            deserializer.resolver.resolve(deserializer.classId).defaultType()
        }
        24 -> {
            val descriptor = captured as AnnotationStateSettings
            // Kind 24 collects report-level labels in order: the global level, then the migration
            // level prefixed with under-migration: when present, then @key:level for each
            // user-defined entry; e.g. global warn plus entry foo at strict gives warn and
            // @foo:strict.
            val result = SetBuilderImpl<String>()
            result.add(descriptor.globalLevel.description)
            val migrationLevel = descriptor.migrationLevel
            if (migrationLevel != null) {
                result.add("under-migration:" + migrationLevel.description)
            }

            for (entry in descriptor.userDefinedLevels.entries) {
                val annotation = entry.value as ReportLevelState
                result.add("@" + entry.key + ":" + annotation.description)
            }

            ListUtils.build(result).toTypedArray()
        }
        25 -> resolveMap()
        26 -> resolveMap()
        27 -> {
            val enumType = captured as PackageScopeAggregate
            // Kind 27 reads the fragment's binary classes through its first delegated property,
            // asks the component scope factory for a scope per class, drops null results and
            // returns the rest as an array.
            val binaryClasses = ExceptionUtils.getValue(enumType.packageFragment.binaryClasses, JavaPackageFragmentModel.delegatedProperties[0]) as Map<*, *>
            val scopes = ArrayList<DeserializedScopeModel>()

            for (entry in binaryClasses.values) {
                val value = (enumType.context.components as JavaComponents).scopeFactory.createScope(enumType.packageFragment, entry as BinaryClassModel)
                if (value != null) {
                    scopes.add(value)
                }
            }

            CollectionConversions.toCompactList(scopes).toTypedArray<MemberScopeModel>()
        }
        28 -> {
            // Copies every observed option into a fresh options instance, then locks it.
            val renderer = captured as RendererModel
            val source = renderer.options
            val copy = RenderOptions()
            val declaredFields = RenderOptions::class.java.declaredFields

            for (property in declaredFields) {
                // Bit 8 is Modifier.STATIC, so only instance fields are considered; setAccessible
                // lets private fields be read and written.
                if ((property.modifiers and 8) == 0) {
                    property.isAccessible = true
                    val fieldValue = property.get(source)
                    // Fields whose value is not an ObservedProperty keep whatever RenderOptions()
                    // gave them.
                    val instance = if (fieldValue is ObservedProperty) fieldValue else null
                    if (instance != null) {
                        val name = property.name
                        StringUtils.startsWith(name, "is", false)
                        val owner = kotlin.jvm.internal.d0_2.a.b(RenderOptions::class.java)
                        val propertyName = property.name
                        var getterName = property.name
                        if (getterName.length > 0) {
                            getterName = Character.toUpperCase(getterName[0]) + getterName.substring(1)
                        }
                        kotlin.jvm.internal.w_2(owner, propertyName, "get" + getterName)
                        val value = instance.value
                        // The copy gets a new OptionProperty holding the source's current value
                        // and bound to the copy, not the source's property object.
                        property.set(copy, OptionProperty(value, copy))
                    }
                }
            }

            // The excluded names are extended while the copy is still unlocked; locked is set only
            // afterwards.
            copy.setExcludedNames(SetOps.plus(copy.getExcludedNames(), ListUtils.asList(arrayOf(StandardFqNames.companionExclusion, StandardFqNames.internalPackageExclusion))))
            copy.locked = true
            RendererModel(copy)
        }
        else -> (captured as DeviceVerificationCardContent).type
    }

    /**
     * Builds the argument map for kind 25 from a retention argument and for any other kind from a
     * target argument; whenever nothing maps it returns EmptyBalanceMap.INSTANCE rather than null.
     */
    fun resolveMap(): Map<*, *> {
        val empty = EmptyBalanceMap.INSTANCE
        var map: Map<*, *>? = null
        when (kind) {
            25 -> {
                val visitor = captured as RetentionAnnotationModel
                val compileTimeConstant = visitor.argument
                val base = if (compileTimeConstant is EnumValueArgument) compileTimeConstant else null
                // The enum constant's name is looked up in retentionNames; a non-enum argument or
                // an unknown name leaves descriptor null and so yields the empty map.
                val descriptor = if (base != null) AnnotationTargetMapper.retentionNames.get(Identifier.of((base as ReflectEnumArgument).value.name).asString()) as RetentionKind? else null
                val address = if (descriptor != null) EnumConstantValue(QualifiedClassId.topLevel(StandardFqNames.retentionEnum), Identifier.of(descriptor.name)) else null
                if (address != null) {
                    map = mapOf(AnnotationArgumentNames.retentionValue to address)
                }
                return map ?: empty
            }
            else -> {
                val visitor = captured as TargetAnnotationModel
                val compileTimeConstant = visitor.argument
                // An array argument maps all its elements, a lone enum argument is wrapped in a
                // one-element list first, and any other kind of argument leaves address null and
                // so yields the empty map.
                val address = if (compileTimeConstant is ArrayValueArgument) {
                    AnnotationTargetMapper.mapTargets((compileTimeConstant as ReflectArrayArgument).elements())
                } else if (compileTimeConstant !is EnumValueArgument) {
                    null
                } else {
                    AnnotationTargetMapper.mapTargets(ListUtils.listOfSingle(compileTimeConstant))
                }
                if (address != null) {
                    map = mapOf(AnnotationArgumentNames.targetValue to address)
                }
                return map ?: empty
            }
        }
    }

    fun dispatch() {
        // Kinds 6 to 10 each call one view-model method; kind 11, and any other value reaching
        // here, requests the camera permission through the launcher.
        when (kind) {
            6 -> (captured as BalanceViewModel).refresh()
            7 -> (captured as DepositViewModel).requestNewAddress()
            8 -> (captured as HistoryViewModel).refresh()
            9 -> (captured as LoginViewModel).toggleRememberMe()
            10 -> (captured as QrLoginViewModel).dismiss()
            else -> (captured as ActivityLauncher).launch("android.permission.CAMERA")
        }
    }
}
