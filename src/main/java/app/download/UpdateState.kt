package app.download

/**
 * What the force-update flow shows. The states (AllowedState, Downloading, ReadyToInstall,
 * DownloadError, OpenSettingsState) are classes of their own in this package, Java ones among
 * them, so the base is abstract rather than sealed; a when over it needs an else branch.
 */
abstract class UpdateState
