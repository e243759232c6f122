/*
 * Model store for SessionModel, built from q_2 with SessionModelFactory, the key "session" and the
 * given preferences.
 */
package app.session

import com.onesignal.common.modeling.q_2
import com.onesignal.common.modeling.t
import com.onesignal.core.internal.preferences.impl.c_2

internal class SessionModelStore(prefs: c_2) : t<SessionModel>(
    q_2(
        SessionModelFactory, "session", prefs
    ),
)
