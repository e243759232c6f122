package app.di

import com.valnetec.cooking.MyApp
import org.koin.core.scope.Scope

/** The backend address the Retrofit APIs are built on, read when a definition is first made. */
fun Scope.getBaseUrl(): String = MyApp.baseUrl
