/*
 * Fragment helpers for result launchers, navigation lookup, storage checks, links, image picking,
 * media-store saving and toolbar titles. The register functions must run before the fragment
 * starts, as the activity-result API requires. Their launchers feed launchWithStoragePermission,
 * launchCamera and launchGallery, and the picked image returns in the launcher's callback.
 * canWriteStorage gates both the camera launch and saveImageToGallery.
 */
package app.extensions

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import analytics2.AnalyticsHandler
import app.media.MediaSource
import imagepicker.ImagePicker
import storage.StoragePaths
import java.io.IOException

fun registerPermissionLauncher(
     fragment: Fragment,
     callback: ActivityResultCallback<Boolean>
 ) =
     fragment.registerForActivityResult(
         ActivityResultContracts.RequestPermission(),
         callback
     )

 fun registerActivityResultLauncher(
     fragment: Fragment,
     callback: ActivityResultCallback<ActivityResult>
 ) =
     fragment.registerForActivityResult(
         ActivityResultContracts.StartActivityForResult(),
         callback
     )

/**
 * Fails with an exception if no fragment has this id or it is not a NavHostFragment.
 */
fun FragmentActivity.getNavController(id: Int): NavController =
    (supportFragmentManager.findFragmentById(id) as NavHostFragment).navController

fun Context.canWriteStorage(): Boolean {
    // On API 29 and above this is true with no check; below it, WRITE_EXTERNAL_STORAGE must be
    // granted.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || (ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED)
}

fun Fragment.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    startActivity(intent)
}

fun Fragment.launchWithStoragePermission(
    resultLauncher: ActivityResultLauncher<Intent>,
    requestPermissionLauncher: ActivityResultLauncher<String>
) {
    context?.apply {
        if (canWriteStorage()) {
            launchCamera(resultLauncher)
        } else {
            // The grant result arrives only in the callback registered for this launcher; this
            // call does not launch the camera.
            requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
}

fun Fragment.launchCamera(resultLauncher: ActivityResultLauncher<Intent>) {
    // pickImage gives its intent to the lambda, which starts it through the caller's launcher.
    ImagePicker(this).apply {
        imageProvider = MediaSource.CAMERA
        pickImage { resultLauncher.launch(it) }
    }
}

fun Fragment.launchGallery(resultLauncher: ActivityResultLauncher<Intent>) {
    ImagePicker(this).apply {
        mimeTypes = arrayOf("image/png", "image/jpg", "image/jpeg")
        imageProvider = MediaSource.GALLERY
        pickImage { resultLauncher.launch(it) }
    }
}

fun Fragment.saveImageToGallery(analyticsHandler: AnalyticsHandler, uri: Uri) {
    context?.apply {
        // Other URIs, or a missing write permission below API 29, make the call do nothing.
        if (canWriteStorage() && "$uri".contains(packageName)) {
            val storagePaths = StoragePaths
            val resolver = contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, uri.getLastPathSegment())
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, storagePaths.galleryPath)
                }
            }
            // A decode failure is reported and yields null, which later deletes the new entry
            // instead of leaving it empty.
            val bitmap: Bitmap? = try {
                // ImageDecoder needs API 28; older versions fall back to the deprecated getBitmap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val source = ImageDecoder.createSource(resolver, uri)
                    ImageDecoder.decodeBitmap(source)
                } else {
                    @Suppress("DEPRECATION")
                    MediaStore.Images.Media.getBitmap(resolver, uri)
                }
            } catch (e: Exception) {
                analyticsHandler.reportError(e)
                null
            }

            val imageUri = resolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )

            if (imageUri != null) {
                if (bitmap != null) {
                    try {
                        // use closes the stream even if compress throws; 100 is the top JPEG
                        // quality, matching the MIME type set above.
                        resolver.openOutputStream(imageUri).use {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        analyticsHandler.reportError(e)
                    }
                } else {
                    // Removes the blank entry so a failed decode leaves nothing in the gallery.
                    resolver.delete(imageUri, null, null)
                }
            }
        }
    }
}

/**
 * Hosts that are not AppCompatActivity, or lack a support action bar, are left unchanged.
 */
fun Fragment.setToolbarTitle(@StringRes integer: Int?) {
    if (activity is AppCompatActivity) {
        // also returns the non-null id, so the elvis branch that hides the action bar runs only
        // when integer is null.
        integer?.also {
            (this.activity as AppCompatActivity).apply {
                supportActionBar?.setTitle(this@setToolbarTitle.getString(it))
                supportActionBar?.show()
            }
        } ?: (this.activity as AppCompatActivity).supportActionBar?.hide()
    }
}
