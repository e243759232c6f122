package app.session

import com.onesignal.common.modeling.q_2
import com.onesignal.common.modeling.t

/**
 * Models come from SessionModelFactory and are kept under the name "session" with prefs.
 */
internal class SessionModelStore(prefs: G7.b_2) : t<SessionModel>(
    q_2(
        SessionModelFactory, "session", prefs
    ),
)
