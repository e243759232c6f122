/*
 * A foreground-colour text span that also carries the user it marks.
 */
package com.valnetec.cooking.ui.home.inspiration.comment

import android.text.style.ForegroundColorSpan
import com.valnetec.cooking.models.user.SearchUserResponse

class MentionSpan(color: Int) : ForegroundColorSpan(color) {
    var user: SearchUserResponse? = null
}
