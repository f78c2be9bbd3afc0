/*
 * Copies the picked image to a local file, logs a product-opened event for the database editor,
 * then opens the create-product deep link with that file's path as its image parameter.
 */
package app.product.images

import android.content.Intent
import android.net.Uri
import com.talreza.android.product.ui.database.ProductDatabaseFragment
import app.analytics.event.ProductEvent

suspend fun ProductDatabaseFragment.importImageUri(uri: Uri) {
    val imageFile = fileUtils.copyImage(uri)
    // A failed copy yields null and ends here, so no event is logged and no screen opens.
    val path = imageFile?.absolutePath ?: return
    metric.trackEvent(
        ProductEvent.ProductOpened(
            null,
            ProductEvent.ProductScope.EDITOR_DATABASE
        )
    )
    launchCreateProduct(path)
}

private fun ProductDatabaseFragment.launchCreateProduct(path: String) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(String.format("app://app.example/my_products/create/?image=%s", Uri.encode(path)))
    }
    startActivity(intent)
}
