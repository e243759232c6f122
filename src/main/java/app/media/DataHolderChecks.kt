package app.media

import com.facebook.appevents.i

/** The argument check R8 moved onto i: fails when condition is false. */
internal fun i.e(condition: Boolean) = require(condition)
