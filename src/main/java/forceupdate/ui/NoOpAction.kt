/*
 * Holds an action lambda that does nothing, for callback slots needing one.
 */
package forceupdate.ui

val NoOpAction: () -> Unit = {}
