/*
 * App Startup initializer that obtains the ProductRepository by injecting itself through
 * InitializerEntryPoint; it depends on no other initializer.
 */
package com.talreza.android.product.data.startup

import android.content.Context

import androidx.startup.Initializer

import javax.inject.Inject

import repository.ProductRepository

import startup.InitializerEntryPoint

class ProductRepositoryInitializer : Initializer<ProductRepository> {

    @Inject
    lateinit var productRepository: ProductRepository

    override fun create(context: Context): ProductRepository {
        // This must run before the return, because the lateinit field is unset until it is
        // injected.
        InitializerEntryPoint.resolve(context).inject(this)
        return productRepository
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
