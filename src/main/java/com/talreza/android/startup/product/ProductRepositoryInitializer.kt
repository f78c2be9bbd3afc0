/*
 * Registers ProductRepository as an App Startup component: create hands this initializer to Hilt
 * for field injection and returns the injected repository.
 */
package com.talreza.android.startup.product

import android.content.Context
import androidx.startup.Initializer
import com.talreza.android.base.BaseInitializer
import com.urbanairship.AirshipInitializer
import dagger.hilt.android.EntryPointAccessors
import entrypoint.InitializerEntryPoint
import javax.inject.Inject
import app.product.repository.ProductRepository

class ProductRepositoryInitializer : BaseInitializer() {

    @Inject
    lateinit var productRepository: ProductRepository

    override fun create(context: Context): ProductRepository {
        super.create(context)

        // Inject this initializer through the application's Hilt entry point
        val appContext = context.applicationContext ?: throw IllegalStateException()
        EntryPointAccessors.fromApplication(appContext, InitializerEntryPoint::class.java)
            .injectProductRepository(this)

        // This is the component result, so App Startup caches this same instance for later
        // lookups.
        return productRepository
    }

    /**
     * Makes AirshipInitializer finish first; App Startup resolves this list recursively before it
     * calls create.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(AirshipInitializer::class.java)
    }

}
