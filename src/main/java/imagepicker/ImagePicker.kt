/*
 * Builds an intent for ImagePickerActivity and hands it to a callback. If the source is BOTH,
 * pickImage first shows a dialog for choosing camera or gallery. The choice is stored in
 * imageProvider, so later calls skip the dialog and pass the intent at once.
 */
package imagepicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.dismiss.ProviderChoiceCallback
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.talreza.android.R
import app.media.MediaSource

class ImagePicker(from: Fragment) {

    /**
     * Resolved once at construction; requireActivity throws if the fragment is not attached at
     * that point.
     */
    val activity: Activity = from.requireActivity()
    var imageProvider = MediaSource.BOTH
    var mimeTypes = emptyArray<String>()

    /**
     * The current imageProvider and mimeTypes are read at call time. Cropping is off, and the
     * other crop, size and directory extras are sent as zero or null.
     */
    fun createIntent() =
        Intent(activity, ImagePickerActivity::class.java).apply {
            putExtras(Bundle().also {
                it.putSerializable("extra.image_provider", imageProvider)
                it.putStringArray("extra.mime_types", mimeTypes)
                it.putBoolean("extra.crop", false)
                it.putFloat("extra.crop_x", 0f)
                it.putFloat("extra.crop_y", 0f)
                it.putInt("extra.max_width", 0)
                it.putInt("extra.max_height", 0)
                it.putLong("extra.image_max_size", 0L)
                it.putString("extra.save_directory", null)
            })
        }

    fun pickImage(onImagePicked: (Intent) -> Unit) {
        when (imageProvider) {
            MediaSource.BOTH -> {
                // A null result, from cancelling or the negative button, leaves imageProvider at
                // BOTH and does not call onImagePicked.
                val listener = object : ProviderChoiceCallback<MediaSource> {
                    override fun onResult(result: MediaSource?) {
                        if (result != null) {
                            imageProvider = result
                            onImagePicked(createIntent())
                        }
                    }
                }
                // Let the user choose between camera and gallery
                val view = LayoutInflater.from(activity).inflate(R.layout.dialog_choose_app, null)
                val dialog = AlertDialog.Builder(activity)
                    .setTitle(R.string.title_choose_image_provider)
                    .setView(view)
                    .setOnCancelListener { listener.onResult(null) }
                    .setNegativeButton(R.string.action_cancel) { _, _ -> listener.onResult(null) }
                    .setOnDismissListener { }
                    .create()
                dialog.show()
                // Each pick records the source and builds the intent before the dialog is
                // dismissed.
                view.findViewById<View>(R.id.lytCameraPick).setOnClickListener {
                    listener.onResult(MediaSource.CAMERA)
                    dialog.dismiss()
                }
                view.findViewById<View>(R.id.lytGalleryPick).setOnClickListener {
                    listener.onResult(MediaSource.GALLERY)
                    dialog.dismiss()
                }
            }
            else -> onImagePicked(createIntent())
        }
    }
}
