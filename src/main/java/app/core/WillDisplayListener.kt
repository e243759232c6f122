package app.core

class WillDisplayListener(private val accountRepository: AccountRepository) : g8.j {
    /**
     * Every display event starts a sync; the event itself is not read.
     */
    override fun onWillDisplay(event: g8.m) {
        this.accountRepository.startSync()
    }
}
