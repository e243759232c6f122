package app.followup

import androidx.lifecycle.ViewModel

/** View model of the follow-up screens. Koin builds it (di/Modules.kt); no screen reads a member of it. */
class FollowUpViewModel : ViewModel()
