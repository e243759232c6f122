package app.feed2

import androidx.lifecycle.viewModelScope
import com.valnetec.cooking.models.user.Quest
import kotlinx.coroutines.launch

/** Buys [ticketCount] tickets of the raffle [quest] at its points price; the outcome arrives on resultLiveData. */
fun RaffleTicketViewModel.participate(quest: Quest?, ticketCount: Int) {
    val questId = quest?.id ?: return
    viewModelScope.launch { buyRaffleTicket(questId, ticketCount, quest.points ?: 0) }
}
