package com.valnetec.cooking

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

/**
 * The avatar addresses the screens write with a fixed host (`https://api.recipes.example/users/{id}/avatar`) load from
 * the backend of the base URL setting ([MyApp.baseUrl]), which serves `users/{id}/avatar`.
 */
class AvatarHost(private val http: ModelLoader<GlideUrl, InputStream>) : ModelLoader<String, InputStream> {
    override fun handles(model: String) = HOSTS.any { model.startsWith(it) }

    override fun buildLoadData(model: String, width: Int, height: Int, options: Options) =
        http.buildLoadData(GlideUrl(MyApp.baseUrl + model.substringAfter(".example/")), width, height, options)

    class Factory : ModelLoaderFactory<String, InputStream> {
        override fun build(factories: MultiModelLoaderFactory) = AvatarHost(factories.build(GlideUrl::class.java, InputStream::class.java))
        override fun teardown() {}
    }

    companion object {
        val HOSTS = listOf("https://api.recipes.example/", "https://api.sample-recipes.example/")
    }
}
