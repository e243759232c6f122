/*
 * Builds one object per numeric id from a Koin scope. Ids 0-5 set up the HTTP client and the
 * Retrofit service interfaces, ids 6-28 create view models and other app objects, and any other id
 * falls back to MainViewModel. The Retrofit services for ids 1-4 resolve their OkHttpClient from
 * the scope, so the id 0 definition has to be registered wherever they are resolved. Id 5 builds a
 * separate client of its own. All five Retrofit instances add ConverterFactoryHolder.factory ahead
 * of Gson.
 */
package app.di

import android.content.Context
import android.graphics.Point
import app.account.UserViewModel
import app.auth.AuthViewModel
import app.auth.AuthViewModel2
import app.callbacks.ComplaintViewModel
import app.callbacks.ReviewViewModel
import app.card.CardViewModel
import app.card.XpViewModel
import app.challenge.ChallengeDetailLoader
import app.events.ErrorSubject
import app.feed2.InspirationViewModel
import app.followup.FollowUpViewModel
import app.history.HistoryViewModel
import app.main.MainViewModel
import app.profile.UserProfileViewModel
import app.quest.QuestViewModel
import app.recipe.opinion.OpinionViewModel
import app.reward.RewardViewModel
import app.reward.SearchViewModel
import app.quest.sponsored.SponsoredQuestScreen
import app.share.ShareViewModel
import app.sponsorship.SponsorshipViewModel
import app.sponsorship.SponsorshipViewModel2
import app.util2.AnalyticsTracker
import com.valnetec.cooking.repo.AuthApi
import com.valnetec.cooking.repo.RecipeApi
import com.valnetec.cooking.repo.RewardApi
import com.valnetec.cooking.repo.UserApi
import com.valnetec.cooking.repo.UtilsApi
import com.facebook.appevents.l
import net.common.CommonInterceptor
import net.landevex.AuthInterceptor
import net.landevex.HeaderInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder as CreationExtrasBase
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit

/** Creates the definition selected by [id] from the given scope. */
class AppDefinitions(val id: Int) : (Scope, CreationExtrasBase) -> Any {

    /**
     * The result is typed Any, so the caller must cast it to the type registered for this id. An
     * id outside 0-28 does not fail but quietly yields MainViewModel.
     */
    override fun invoke(scope: Scope, parameters: CreationExtrasBase): Any {
        return when (id) {
            0 -> {
                val interceptor = HttpLoggingInterceptor()
                // BODY level logs headers and the full request and response bodies.
                interceptor.level = HttpLoggingInterceptor.Level.BODY
                val builder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                // OkHttp runs application interceptors in the order they are added. The logging
                // interceptor is added last, so it sees each request after AuthInterceptor and
                // CommonInterceptor have acted on it. Connect and read timeouts are both 15
                // seconds.
                builder.connectTimeout(15L, unit).readTimeout(15L, unit).addInterceptor(AuthInterceptor())
                    .addInterceptor(CommonInterceptor()).addInterceptor(interceptor).build()
            }
            1 -> {
                // Reuses the client from id 0; Koin throws if no OkHttpClient is defined in the
                // scope.
                val client = scope.get(OkHttpClient::class, null, null) as OkHttpClient
                // The cast throws if getBaseUrl returns a non-String. Retrofit also rejects a base
                // URL that is malformed or whose path does not end in a slash.
                val baseUrl = scope.getBaseUrl() as String
                // Retrofit asks converter factories in the order they were added, so
                // ConverterFactoryHolder.factory gets first pick of each body type and Gson is
                // tried after it. Ids 2-4 repeat this build for other interfaces.
                Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(ConverterFactoryHolder.factory)
                    .addConverterFactory(GsonConverterFactory.create()).build().create(RecipeApi::class.java)
            }
            2 -> {
                val client = scope.get(OkHttpClient::class, null, null) as OkHttpClient
                val baseUrl = scope.getBaseUrl() as String
                Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(ConverterFactoryHolder.factory)
                    .addConverterFactory(GsonConverterFactory.create()).build().create(UtilsApi::class.java)
            }
            3 -> {
                val client = scope.get(OkHttpClient::class, null, null) as OkHttpClient
                val baseUrl = scope.getBaseUrl() as String
                Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(ConverterFactoryHolder.factory)
                    .addConverterFactory(GsonConverterFactory.create()).build().create(UserApi::class.java)
            }
            4 -> {
                val client = scope.get(OkHttpClient::class, null, null) as OkHttpClient
                val baseUrl = scope.getBaseUrl() as String
                Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(ConverterFactoryHolder.factory)
                    .addConverterFactory(GsonConverterFactory.create()).build().create(RewardApi::class.java)
            }
            5 -> {
                val baseUrl = scope.getBaseUrl() as String
                val interceptor = HttpLoggingInterceptor()
                interceptor.level = HttpLoggingInterceptor.Level.BODY
                val builder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                // HeaderInterceptor takes the first slot that AuthInterceptor has in id 0, so
                // AuthApi requests never pass through AuthInterceptor. The timeouts and the other
                // two interceptors match id 0.
                val client = builder.connectTimeout(15L, unit).readTimeout(15L, unit)
                    .addInterceptor(HeaderInterceptor()).addInterceptor(CommonInterceptor()).addInterceptor(interceptor)
                    .build()
                Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(ConverterFactoryHolder.factory)
                    .addConverterFactory(GsonConverterFactory.create()).client(client).build()
                    .create(AuthApi::class.java)
            }
            6 -> SponsorshipViewModel()
            7 -> SponsorshipViewModel2()
            8 -> FollowUpViewModel()
            9 -> UserViewModel()
            10 -> OpinionViewModel()
            11 -> ChallengeDetailLoader()
            12 -> AuthViewModel()
            13 -> AuthViewModel2()
            14 -> QuestViewModel()
            15 -> InspirationViewModel()
            16 -> ErrorSubject()
            17 -> ReviewViewModel()
            18 -> ComplaintViewModel()
            19 -> UserProfileViewModel()
            20 -> {
                val tracker = AnalyticsTracker()
                // The tracker starts with a new Point, which is (0, 0).
                tracker.userProperties = Point()
                tracker
            }
            21 -> ShareViewModel()
            22 -> SponsoredQuestScreen()
            23 -> RewardViewModel()
            24 -> SearchViewModel()
            25 -> CardViewModel()
            26 -> XpViewModel()
            27 -> {
                // Koin throws here if no Context is defined in the scope.
                val context = scope.get(Context::class, null, null) as Context
                l(context)
            }
            28 -> HistoryViewModel()
            else -> MainViewModel()
        }
    }
}
