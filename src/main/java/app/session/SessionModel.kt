package app.session

import com.onesignal.common.modeling.j

/**
 * Each getter and setter pair must use the same key string, or a written value will not be read
 * back.
 */
class SessionModel : j() {

    /**
     * The current session id.
     */
    var sessionId: String
        get() = getStringProperty("sessionId");
        set(value) {
            setStringProperty("sessionId", value);
        }

    /**
     * The time the current session started in milliseconds.
     */
    var startTime: Long
        get() = getLongProperty("startTime", StartTimeDefault);
        set(value) {
            setLongProperty("startTime", value);
        }

    /**
     * The time the current session has been focused in milliseconds.
     */
    var focusTime: Long
        get() = getLongProperty("focusTime", FocusTimeDefault);
        set(value) {
            setLongProperty("focusTime", value);
        }

    /**
     * The time the current session has been active, in milliseconds.
     */
    var activeDuration: Long
        get() = getLongProperty("activeDuration", ZeroLongDefault);
        set(value) {
            setLongProperty("activeDuration", value);
        }

    /**
     * Reads as false through FalseDefault until a value is set.
     */
    var isValid: Boolean
        get() = getBooleanProperty("isValid", FalseDefault);
        set(value) {
            setBooleanProperty("isValid", value);
        }
}
