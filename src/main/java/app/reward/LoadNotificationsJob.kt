/*
 * Fetches notifications into the view model's followers list and publishes it through
 * listLiveData. Without refresh, a non-empty cached list is reposted with no network call.
 * Otherwise the next page is requested with the current size as offset, appended, deduplicated by
 * id and posted. The loaded flag stays true while this runs.
 */
package app.reward

import com.valnetec.cooking.models.user.Notification

class LoadNotificationsJob(
    private val refresh: Boolean,
    private val viewModel: RewardViewModel
) {
    suspend fun run() {
        if (!refresh && viewModel.followers.isNotEmpty()) {
            viewModel.listLiveData.postValue(viewModel.followers)
            return
        }

        try {
            viewModel.loaded = true

            // 1. Network Call
            val newNotifications = viewModel.userApi.getNotifications(viewModel.followers.size)

            // 2. Add to local list
            viewModel.followers.addAll(newNotifications)

            // 3. Deduplicate Logic
            val seen = HashSet<String?>()
            val distinctList = ArrayList<Notification>()
            for (notification in viewModel.followers as List<Notification>) {
                val id = notification.id
                // add returns false for an id already seen, so only the first occurrence is kept.
                // Later duplicates, including repeated null ids, are dropped.
                if (seen.add(id)) {
                    distinctList.add(notification)
                }
            }

            // 4. Update State
            viewModel.followers = distinctList.toMutableList()
            viewModel.listLiveData.postValue(viewModel.followers)
            viewModel.loaded = false

            // 5. Mark as read logic
            if (viewModel.followers.size <= 10) {
                newNotifications.firstOrNull()?.id?.let { id ->
                    viewModel.userApi.notificationRead(id)
                }
                viewModel.repository.eventSubject.onNext(0)
            }

        } catch (e: Exception) {
            viewModel.loaded = false
            e.printStackTrace()
        }
    }
}
