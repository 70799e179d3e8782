/*
 * Posts the stored refresh token to the auth API's refresh endpoint and returns that call's result
 * unchecked.
 */
package auth

import com.soldedor.android.data.auth.model.RefreshRequestDto

internal class RefreshTokenAction(
    private val repository: AuthRepositoryImpl,
    private val refreshToken: String,
) {
    suspend operator fun invoke() = repository.authApi.refresh(
        RefreshRequestDto(refreshToken = refreshToken),
    )
}
