package crash.ui

import androidx.compose.runtime.MutableState

// Runs onExpand only on the first call while the state is not yet set.
internal fun ExpandAction(isExpanded: MutableState<Boolean>, onExpand: () -> Unit): () -> Unit = {
            if (!isExpanded.value) {
                // Set before onExpand, so a reentrant call skips it.
                isExpanded.value = true
                onExpand()
            }
        }

/**
 * Unconditional: onCollapse runs even when already collapsed.
 */
internal fun CollapseAction(isExpanded: MutableState<Boolean>, onCollapse: () -> Unit): () -> Unit = {
            isExpanded.value = false
            onCollapse()
        }
