/*
 * A () -> Unit callback whose invocation does nothing.
 */
package crash.ui

/**
 * 空操作动作，函数类型 `() -> Unit`。
 */
class NoOpAction2 : () -> Unit {
    override fun invoke() = Unit
}
