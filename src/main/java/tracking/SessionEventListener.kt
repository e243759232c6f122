package tracking

/** Told of a session event (texts and flags as the reporter gives them). */
interface SessionEventListener {
    fun onSessionEvent(text1: String?, text2: String?, text3: String?, flag1: Boolean, flag2: Boolean, text4: String?, text5: String?)
}
