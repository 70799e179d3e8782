package app.login.ui

/**
 * How the login screen signs in: with the password, or with a code mailed to the address.
 */
enum class LoginMode {
    Password,
    EmailCode,
}
