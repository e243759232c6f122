package app.home.quest

/** The quest screen's handle on a claim row, kept by the claim detail sheet (QuestRouter). */
interface CacheResult
