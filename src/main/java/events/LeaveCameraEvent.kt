package events

/** Logged when the home leaves the camera tab. */
class LeaveCameraEvent
