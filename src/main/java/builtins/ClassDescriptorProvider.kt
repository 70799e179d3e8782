package builtins

internal class ClassDescriptorProvider(private val source: ProviderSource, private val index: Int) : () -> Any? {
    // Index 0 resolves the first name of the source, any other index the second one.
    override fun invoke() = when (index) {
        // Resolution runs on every invocation; nothing is cached between calls.
        0 -> PackageRoots.root.child(source.value)
        else -> PackageRoots.root.child(source.secondary)
    }
}
