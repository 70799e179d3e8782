package app.update

import com.soldedor.android.core.forceupdate.download.InstallSessionCallbackActivity
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * Entry point installed in the activity component for InstallSessionCallbackActivity; it declares
 * no bindings. ActivityInjector fills the activity's fields from the application component.
 */
@InstallIn(ActivityComponent::class)
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = InstallSessionCallbackActivity::class)
interface InstallSessionComponent
