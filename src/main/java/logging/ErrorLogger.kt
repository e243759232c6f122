package logging

/** The identity store's logger under the name the dispatcher uses. */
typealias ErrorLogger = app.dispatch2.Logger
