/*
 * Defines a Hilt entry point installed in the singleton component, so it can fill the injected
 * fields of startup initializers that Hilt cannot construct itself. There is one method for each
 * initializer. Hilt generates the implementation from the application component, and each
 * initializer calls its own method on that implementation.
 */
package entrypoint

import com.talreza.android.startup.design.DesignServiceInitializer
import com.talreza.android.startup.editor.EditorSyncServiceInitializer
import com.talreza.android.startup.login.ParseUserServiceInitializer
import com.talreza.android.startup.login.UserAnalyticsServiceInitializer
import com.talreza.android.startup.product.ProductRepositoryInitializer
import com.talreza.android.startup.subscription.SubscriptionSupportServiceInitializer
import com.talreza.android.startup.support.AirshipServiceInitializer
import com.talreza.android.startup.support.HelpshiftServiceInitializer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Fills the service field of each startup initializer from the application component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface InitializerEntryPoint {
    /**
     * A members-injection method fills the fields of the instance it is given. An initializer must
     * call it before it reads its injected service, because the fields are empty until then.
     */
    fun injectDesignService(initializer: DesignServiceInitializer)
    fun injectEditorSyncService(initializer: EditorSyncServiceInitializer)
    fun injectParseUserService(initializer: ParseUserServiceInitializer)
    fun injectUserAnalyticsService(initializer: UserAnalyticsServiceInitializer)
    /**
     * Whatever the product repository needs comes from the singleton component, so the instance
     * given to this initializer is the one shared across the app.
     */
    fun injectProductRepository(initializer: ProductRepositoryInitializer)
    fun injectSubscriptionSupportService(initializer: SubscriptionSupportServiceInitializer)
    fun injectAirshipService(initializer: AirshipServiceInitializer)
    fun injectHelpshiftService(initializer: HelpshiftServiceInitializer)
}
