package app.model

/** What the registration form sends. phone is null when none was entered. */
data class RegisterForm(
    val phone: String?,
    val email: String,
    val password: String,
    val rememberMe: Boolean,
)
