/*
 * Supplies the key function that maps a transaction to its id.
 */
package app.history.ui

import app.model.Transaction

internal val entryGetter: (Transaction) -> String =
    field@ {
        it.id
    }
