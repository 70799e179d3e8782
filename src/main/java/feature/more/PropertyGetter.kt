/*
 * Reads one value from a Session, chosen by an integer kind. Kind 0 returns the session id, and
 * every other kind returns null.
 */
package feature.more

import app.model.Session

private class PropertyGetter(private val kind: Int) {

    operator fun invoke(session: Session): Any? = when (kind) {

        0 -> session.id

        else -> null

    }

    /**
     * Shared instances: propertyGetter reads the id and nullProducer always yields null.
     */
    companion object {

        val nullProducer: PropertyGetter = PropertyGetter(1)

        val propertyGetter: PropertyGetter = PropertyGetter(0)

    }

}
