package app.valbetro

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.AccountRepository
import com.valnetec.cooking.models.user.User
import com.valnetec.cooking.repo.Campaigns
import com.valnetec.cooking.repo.RewardApi
import com.valnetec.cooking.repo.RewardInfo
import com.valnetec.cooking.repo.UserApi
import com.valnetec.cooking.repo.UtilsApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Camera screen: coin count, stickers (campaigns of type sticker), the last captured photo. */
class ValbeTroViewModel : ViewModel(), KoinComponent {
    val repository: AccountRepository by lazy { get<AccountRepository>() }
    val utilsApi = lazy { get<UtilsApi>() }
    val rewardApi = lazy { get<RewardApi>() }
    val userApi = lazy { get<UserApi>() }

    /** Coins shown on the camera screen. */
    val rewardLiveData = MutableLiveData<Int>()
    val campaigns = MutableLiveData<Campaigns>()
    val capturedPhoto = MutableLiveData<Uri>()

    suspend fun loadRewardInfo(): RewardInfo = rewardApi.value.infos()

    suspend fun refreshCoins() {
        try {
            rewardLiveData.postValue(loadRewardInfo().cocoPoints)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun loadUser(): User = userApi.value.getMe()

    suspend fun processCapture(uri: Uri) {
        capturedPhoto.postValue(uri)
    }
}

typealias StickerViewModel = ValbeTroViewModel
