/*
 * Calls the logout-other-devices endpoint and throws IllegalStateException, with the HTTP message,
 * whenever the raw response is not 2xx.
 */
package auth

internal class LogoutOtherDevicesAction(
    private val repository: AuthRepositoryImpl,
) {
    suspend operator fun invoke() {
        val r = repository.authApi.logoutOtherDevices()
        check(r.raw().isSuccessful) {"Logout other devices failed with ${r.raw().message}"}
    }
}
