/*
 * Hands a RegisterForm to the repository's signUp and returns its result unchanged.
 */
package app.auth

import app.model.RegisterForm
import app.repository.AuthRepository
import auth.AuthRepositoryImpl
import javax.inject.Inject

class RegisterUseCase @Inject constructor(
    private val repository: AuthRepository
) {
    /**
     * Throws ClassCastException unless AuthRepository is bound to AuthRepositoryImpl.
     */
    suspend operator fun invoke(form: RegisterForm) =
        (repository as AuthRepositoryImpl).signUp(form)
}
