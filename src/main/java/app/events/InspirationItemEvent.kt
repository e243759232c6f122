package app.events

import com.valnetec.cooking.repo.InspirationBase

/** Posted when a post's like state changed elsewhere; lists holding the same post copy it. */
class InspirationItemEvent {
    lateinit var inspiration: InspirationBase
}
