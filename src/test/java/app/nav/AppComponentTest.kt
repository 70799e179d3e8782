package app.nav

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import com.soldedor.android.app.MidasApp
import com.soldedor.android.stubs.AndroidKeyStoreStandIn
import com.soldedor.android.stubs.StandInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import javax.inject.Provider

/** The Hilt component as the app builds it: every view model of the map, from real providers. */
@RunWith(RobolectricTestRunner::class)
class AppComponentTest {
    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        backend = StandInBackend.start(seed = 7)
        System.setProperty("midas.baseUrl", backend.baseUrl)
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun everyViewModelOfTheMapComesFromTheComponent() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is MidasApp)
        val component = (app as MidasApp).generatedComponent() as SingletonComponentImpl
        val viewModels = ViewModelCImpl(component, ActivityRetainedComponentImpl(component))
        val map = viewModels.getHiltViewModelMap() as Map<Class<*>, Provider<ViewModel>>
        val keys = ViewModelComponentImpl(component, ActivityRetainedComponentImpl(component)).getViewModelKeys() as Map<Class<*>, Boolean>
        // Every provider of the component gives its view model, which the map and the keys list
        // under its own class (the map takes lookups by class only).
        val providers = ViewModelCImpl::class.java.fields.filter { it.type == SwitchingProvider::class.java }
        assertEquals(25, providers.size)
        for (field in providers) {
            val vm = (field.get(viewModels) as SwitchingProvider).get() as ViewModel
            assertTrue("${field.name} has no key", keys[vm.javaClass] == true)
            assertEquals(field.name, vm.javaClass, map.getValue(vm.javaClass).get().javaClass)
        }
        // singletons are shared between view models
        assertTrue(component.authRepositoryProvider.get() === component.authRepositoryProvider.get())
    }
}
