package app.reward

import androidx.lifecycle.ViewModel

/** View model of the reward list. Koin builds it (di/Modules.kt); no screen reads a member of it. */
class RewardListViewModel : ViewModel()
