/*
 * Empty entry point installed in the singleton component; HiltBaseApplication casts the component
 * to it before reaching its providers.
 */
package app.nav;

import com.soldedor.android.app.MidasApp;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = MidasApp.class)
@GeneratedEntryPoint
public interface MidasAppEntryPoint {
}
