/*
 * Names the four function-class kinds, each tied to a builtin package and a base name, and builds
 * arity-suffixed names such as Function2 from them; the two K kinds share one package.
 */
package typesystem.functions;

import builtins.BuiltinPackages;

import kinds.FunctionKindLookup;

import names.PackageName;
import names.SimpleName;

public enum FunctionClassKind {
    Function(BuiltinPackages.functionPackage, "Function"),
    SuspendFunction(BuiltinPackages.suspendFunctionPackage, "SuspendFunction"),
    KFunction(BuiltinPackages.kFunctionPackage, "KFunction"),
    KSuspendFunction(BuiltinPackages.kFunctionPackage, "KSuspendFunction");

    public final PackageName packageName;
    public final String simpleName;
    public static final FunctionKindLookup companion = new FunctionKindLookup();

    FunctionClassKind(PackageName packageName, String simpleName) {
        this.packageName = packageName;
        this.simpleName = simpleName;
    }

    /**
     * Appends the arity as decimal digits: KSuspendFunction with arity 0 gives KSuspendFunction0.
     */
    public final SimpleName nameWithArity(int arity) {
        StringBuilder name = new StringBuilder();
        name.append(this.simpleName).append(arity);
        return SimpleName.of(name.toString());
    }
}
