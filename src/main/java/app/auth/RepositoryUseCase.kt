package app.auth

import app.model.LoginCodeRequest
import app.repository.AuthRepository
import auth.AuthRepositoryImpl
import javax.inject.Inject

class RepositoryUseCase @Inject constructor(
    private val repository: AuthRepository
) {
    /**
     * Cast fails with ClassCastException unless AuthRepository is bound to AuthRepositoryImpl.
     */
    suspend operator fun invoke(request: LoginCodeRequest) =
        (repository as AuthRepositoryImpl).registerWithDevice(request)
}
