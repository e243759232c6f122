package app.di

import com.valnetec.cooking.MyApp
import org.koin.core.scope.Scope

/** The converter factory registered before Gson on every Retrofit client: empty bodies read as null. */
object ConverterFactoryHolder {
    val factory = NullOnEmptyConverterFactory()
}

/** Base URL of the five API clients: the app's setting (MyApp.baseUrl), ending with a slash. */
fun Scope.getBaseUrl(): String = MyApp.baseUrl
