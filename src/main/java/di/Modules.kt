package di

import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.res.Resources
import app.account.UserViewModel
import app.auth.AuthViewModel
import app.auth.AuthViewModel2
import app.callbacks.ComplaintViewModel
import app.callbacks.ReviewViewModel
import app.card.CardViewModel
import app.card.XpViewModel
import app.challenge.ChallengeDetailLoader
import app.core.NetworkMonitor
import app.core.RecipeRepository
import app.core.SessionManager
import app.core.StorageRepo
import app.session.SessionPrefs
import app.core.TranslationManager
import app.core.UnitFormatter
import app.core.UserComponent
import app.di.AppDefinitions
import app.di.CoreDefinitions
import app.events.ErrorSubject
import app.feed2.InspirationViewModel
import app.feed2.RaffleTicketViewModel
import app.followup.FollowUpViewModel
import app.history.HistoryDetailViewModel
import app.history.HistoryViewModel
import app.home.HomeViewModel
import app.home.quest.TransferViewModel
import app.main.MainViewModel
import app.profile.UserProfileViewModel
import app.quest.QuestAnswerSubmitter
import app.quest.QuestViewModel
import app.quest.sponsored.SponsoredQuestScreen
import app.recipe.opinion.OpinionViewModel
import app.recipe.ui.RecipeDetailViewModel
import app.reward.FollowListViewModel
import app.reward.RewardListViewModel
import app.reward.RewardViewModel
import app.reward.SearchViewModel
import app.share.ShareViewModel
import app.sponsorship.SponsorshipViewModel
import app.sponsorship.SponsorshipViewModel2
import app.util2.AnalyticsTracker
import app.util2.ContextHelper
import app.valbetro.ValbeTroSendViewModel
import app.valbetro.ValbeTroViewModel
import com.facebook.appevents.l
import com.valnetec.cooking.repo.AuthApi
import com.valnetec.cooking.repo.RecipeApi
import com.valnetec.cooking.repo.RewardApi
import com.valnetec.cooking.repo.UserApi
import com.valnetec.cooking.repo.UtilsApi
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import challenge.ChallengeBus
import ui.recipe.playlist.RecipeViewModel

// The Koin modules MyApp starts with: each definition is built by AppDefinitions or
// CoreDefinitions under its id.

val repositoryModule = module {
    single { AppDefinitions(0)(this, it) as OkHttpClient }
    single { AppDefinitions(1)(this, it) as RecipeApi }
    single { AppDefinitions(2)(this, it) as UtilsApi }
    single { AppDefinitions(3)(this, it) as UserApi }
    single { AppDefinitions(4)(this, it) as RewardApi }
    single { AppDefinitions(5)(this, it) as AuthApi }
    single { CoreDefinitions(7)(this, it) as RecipeRepository }
}

val appModule = module {
    single { AppDefinitions(16)(this, it) as ErrorSubject }
    single { AppDefinitions(20)(this, it) as AnalyticsTracker }
    single { AppDefinitions(27)(this, it) as l }
    single { AppDefinitions(11)(this, it) as ChallengeDetailLoader }
    single { CoreDefinitions(2)(this, it) as SessionManager }
    single { CoreDefinitions(5)(this, it) as UserComponent }
    single { CoreDefinitions(6)(this, it) as UnitFormatter }
    single { CoreDefinitions(9)(this, it) as NetworkMonitor }
    single { CoreDefinitions(10)(this, it) as ContextHelper }
    single { CoreDefinitions(11)(this, it) as TranslationManager }
    single { CoreDefinitions(18)(this, it) as SharedPreferences }
    single { CoreDefinitions(19)(this, it) as Resources }
    single { CoreDefinitions(20)(this, it) as PackageInfo }
    single { ChallengeBus() }
    single { SessionPrefs(get()) }
    single { common.InsetsHolder() }
    single { StorageRepo(get()) }
}

val viewModelModule = module {
    viewModel { AppDefinitions(6)(this, it) as SponsorshipViewModel }
    viewModel { AppDefinitions(7)(this, it) as SponsorshipViewModel2 }
    viewModel { AppDefinitions(8)(this, it) as FollowUpViewModel }
    viewModel { AppDefinitions(9)(this, it) as UserViewModel }
    viewModel { AppDefinitions(10)(this, it) as OpinionViewModel }
    viewModel { AppDefinitions(12)(this, it) as AuthViewModel }
    viewModel { AppDefinitions(13)(this, it) as AuthViewModel2 }
    viewModel { AppDefinitions(14)(this, it) as QuestViewModel }
    viewModel { AppDefinitions(15)(this, it) as InspirationViewModel }
    viewModel { AppDefinitions(17)(this, it) as ReviewViewModel }
    viewModel { AppDefinitions(18)(this, it) as ComplaintViewModel }
    viewModel { AppDefinitions(19)(this, it) as UserProfileViewModel }
    viewModel { AppDefinitions(21)(this, it) as ShareViewModel }
    viewModel { AppDefinitions(22)(this, it) as SponsoredQuestScreen }
    viewModel { AppDefinitions(23)(this, it) as RewardViewModel }
    viewModel { AppDefinitions(24)(this, it) as SearchViewModel }
    viewModel { AppDefinitions(25)(this, it) as CardViewModel }
    viewModel { AppDefinitions(26)(this, it) as XpViewModel }
    viewModel { AppDefinitions(28)(this, it) as HistoryViewModel }
    viewModel { AppDefinitions(29)(this, it) as MainViewModel }
    viewModel { CoreDefinitions(0)(this, it) as RaffleTicketViewModel }
    viewModel { CoreDefinitions(1)(this, it) as TransferViewModel }
    viewModel { CoreDefinitions(3)(this, it) as QuestAnswerSubmitter }
    viewModel { CoreDefinitions(4)(this, it) as RecipeViewModel }
    viewModel { CoreDefinitions(8)(this, it) as HomeViewModel }
    viewModel { CoreDefinitions(12)(this, it) as RewardListViewModel }
    viewModel { CoreDefinitions(13)(this, it) as RecipeDetailViewModel }
    viewModel { CoreDefinitions(14)(this, it) as HistoryDetailViewModel }
    viewModel { CoreDefinitions(15)(this, it) as ValbeTroSendViewModel }
    viewModel { CoreDefinitions(16)(this, it) as ValbeTroViewModel }
    viewModel { CoreDefinitions(17)(this, it) as FollowListViewModel }
    // The feed, recipe details/video, add-recipe and recipe-photos screens resolve these.
    viewModel { app.feed.RecipeFeedViewModel() }
    viewModel { app.recipe.details.RecipeOpinionViewModel() }
    viewModel { app.lanrelia.ResultViewModel() }
    viewModel { app.lanrelia.FamiliesViewModel() }
    viewModel { app.recipe.details.RewardViewModel() }
    viewModel { app.account.phone.PhoneViewModel() }
    viewModel { sponsorship.UseSponsorshipViewModel() }
}
