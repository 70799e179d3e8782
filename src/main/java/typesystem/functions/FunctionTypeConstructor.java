/*
 * Computes and exposes the supertypes and parameters of a function class's type. computeSupertypes
 * chooses supertype class names from the kind and arity, then resolves each name in the class's
 * module. It then applies the trailing type parameters of the function class as type arguments.
 * The other overrides hand back the wrapped function class or fixed policy values.
 */
package typesystem.functions;

import androidx.datastore.preferences.protobuf.s1_2;

import com.google.android.material.internal.k_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.trading.ListUtils;

import builtins.BuiltinPackages;

import collections.CollectionUtils2;
import collections.IterableUtils;

import descriptors.ClassSymbol;
import descriptors.Classifier;
import descriptors.DefaultSupertypePolicy;
import descriptors.ModuleSymbol;
import descriptors.SupertypePolicy;
import descriptors.TypeParameter;
import descriptors.impl.ModuleAware;

import names.QualifiedClassName;

import types.Attributes;
import types.ClassTypeConstructorBase;
import types.TypeArgument;
import types.TypeFactory;

/**
 * Type constructor for a {@link FunctionClass}.
 */
public final class FunctionTypeConstructor extends ClassTypeConstructorBase {
    public final FunctionClass functionClass;

    /**
     * Reads functionClass.storage for the base class, so a null functionClass fails with
     * NullPointerException before the field is set.
     */
    public FunctionTypeConstructor( FunctionClass functionClass) {
        super(functionClass.storage);
        this.functionClass = functionClass;
    }

    @Override
    public Collection computeSupertypes() {
        FunctionClass descriptor = this.functionClass;
        // The branches below map ordinals 0 to 3 to Function, SuspendFunction, KFunction and
        // KSuspendFunction, so reordering the enum constants would change which supertypes each
        // kind gets.
        int ordinal = descriptor.kind.ordinal();
        int arity = descriptor.arity;
        Iterable supertypeIds;
        // Function and SuspendFunction get the default supertype only; the K variants
        // also get their plain counterpart with the same arity.
        if(ordinal != 0 && ordinal != 1) {
            if(ordinal != 2) {
                if(ordinal != 3) {
                    s1_2 error = new s1_2(0);
                    throw error;
                }

                // For KSuspendFunction with arity 2, this yields K_FUNCTION_SUPERTYPE and
                // SuspendFunction2 in the suspend-function package.
                supertypeIds = (Iterable)ListUtils.fromArray(new QualifiedClassName[]{
                    FunctionClass.K_FUNCTION_SUPERTYPE,
                    new QualifiedClassName(
                        BuiltinPackages.suspendFunctionPackage,
                        FunctionClassKind.SuspendFunction.nameWithArity(arity)
                    )
                });
            } else {
                supertypeIds = (Iterable)ListUtils.fromArray(new QualifiedClassName[]{
                    FunctionClass.K_FUNCTION_SUPERTYPE,
                    new QualifiedClassName(
                        BuiltinPackages.functionPackage,
                        FunctionClassKind.Function.nameWithArity(arity)
                    )
                });
            }
        } else {
            supertypeIds = (Iterable)ListUtils.ofSingle(FunctionClass.DEFAULT_SUPERTYPE);
        }

        // The container must implement ModuleAware or the cast throws; every supertype is resolved
        // in this one module.
        ModuleSymbol module = ((ModuleAware)descriptor.container).getModule();
        ArrayList supertypes = new ArrayList(CollectionUtils2.sizeHint(supertypeIds));
        Iterator idIterator = supertypeIds.iterator();

        while(idIterator.hasNext()) {
            QualifiedClassName id = (QualifiedClassName)idIterator.next();
            ClassSymbol symbol = k_2.u(module, id);
            if(symbol == null) {
                // A missing built-in is fatal rather than skipped, so the result never holds fewer
                // supertypes than the names chosen above.
                IllegalStateException error = new IllegalStateException(("Built-in class " + id + " not found").toString());
                throw error;
            }

            // Each supertype receives only the last n type parameters of this class, where n is
            // its own parameter count. With four parameters and a three-parameter supertype, the
            // first one is dropped.
            List allParameters = descriptor.typeParameters;
            // Math.max keeps the start at 0 when the supertype expects more parameters than this
            // class has: with two parameters and a three-parameter supertype, both are passed.
            Iterable parameters = (Iterable)allParameters.subList(Math.max(0, allParameters.size() - symbol.getTypeConstructor().getParameters().size()), allParameters.size());
            ArrayList arguments = new ArrayList(CollectionUtils2.sizeHint(parameters));
            Iterator parameterIterator = parameters.iterator();

            while(parameterIterator.hasNext()) {
                // Each kept type parameter becomes an argument holding that parameter's own type,
                // in order.
                arguments.add(new TypeArgument(((Classifier)((TypeParameter)parameterIterator.next())).getType()));
            }

            Attributes.Companion.getClass();
            supertypes.add(TypeFactory.classType(Attributes.DEFAULT, symbol, arguments));
        }

        return (Collection)IterableUtils.toList((Iterable)supertypes);
    }

    @Override
    public SupertypePolicy getSupertypePolicy() {
        return DefaultSupertypePolicy.INSTANCE;
    }

    @Override
    public List getParameters() {
        return this.functionClass.typeParameters;
    }

    @Override
    public Classifier getClassifier() {
        return this.functionClass;
    }

    @Override
    public boolean isExpressible() {
        return true;
    }

    @Override
    public ClassSymbol getClassSymbol() {
        // Casts the wrapped function class, so that class has to be a ClassSymbol for this call to
        // succeed.
        return (ClassSymbol)this.getClassifier();
    }

    @Override
    public String toString() {
        return this.functionClass.toString();
    }
}
