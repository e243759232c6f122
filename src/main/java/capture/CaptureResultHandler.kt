package capture

/**
 * The reward camera's labelling success handler under the name ImageSaveCallback uses:
 * app.core.ResultHandler (kind 1, fragment, saved uri, image), which checks the labels for food.
 */
typealias CaptureResultHandler = app.core.ResultHandler
