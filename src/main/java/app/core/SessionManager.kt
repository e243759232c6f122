package app.core

/**
 * The name Koin and the screens use for the account holder: the same single that keeps the token,
 * the user and the pending deep link.
 */
typealias SessionManager = AccountRepository
