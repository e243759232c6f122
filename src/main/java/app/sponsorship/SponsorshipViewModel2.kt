package app.sponsorship

import androidx.lifecycle.ViewModel

/** Second view model of the sponsorship screens. Koin builds it (di/Modules.kt); no screen reads a member of it. */
class SponsorshipViewModel2 : ViewModel()
