// Stand-in for ImagePickerActivity of com.github.dhaval2404:imagepicker (JitPack, not served here),
// written from the app's caller (imagepicker/ImagePicker.kt). It plays the device's camera/gallery:
// it hands back, as the result's data Uri, the newest image file in the app's external Pictures
// directory whose type the caller accepts ("extra.mime_types"), and cancels when there is none.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment

class ImagePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val accepted = intent.getStringArrayExtra("extra.mime_types").orEmpty()
        val image = getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.listFiles().orEmpty()
            .filter { file -> file.isFile && typesOf(file.extension).any { accepted.isEmpty() || it in accepted } }
            .maxByOrNull { it.lastModified() }
        if (image == null) {
            setResult(RESULT_CANCELED)
        } else {
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(image)))
        }
        finish()
    }

    private fun typesOf(extension: String): List<String> = when (extension.lowercase()) {
        "png" -> listOf("image/png")
        "jpg", "jpeg" -> listOf("image/jpg", "image/jpeg")
        else -> emptyList()
    }
}
