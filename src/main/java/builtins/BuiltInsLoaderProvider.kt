/*
 * Supplies the BuiltInsLoader as a no-argument function object. The lookup uses the loader
 * interface's own class loader and throws IllegalStateException when no provider entry is found.
 */
package builtins

import java.util.ServiceLoader

import kotlin.collections.firstOrNull

// Returns the first BuiltInsLoader registered through ServiceLoader.
public object BuiltInsLoaderProvider : () -> BuiltInsLoader {
    public override fun invoke(): BuiltInsLoader =
        ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader).firstOrNull()
            ?: throw IllegalStateException(
                "No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager"
            )
}
