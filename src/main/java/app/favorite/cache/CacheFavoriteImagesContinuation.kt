package app.favorite.cache

import engine.DiskCacheStrategy
import future.RequestFutureTarget
import glide.GlideRequestManager
import request.RequestOptions
import signature.ImageSignature
import util.Executors
import java.io.File

// Loads the image into the disk cache, keyed by its URL
fun cacheFavoriteImages(repository: FavoriteRepositoryImpl, imageUrl: String): RequestFutureTarget<File> {
    // DATA caches the downloaded source bytes, not transformed results.
    val source = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA)
    val loadTask = GlideRequestManager.with(repository.context).asFile().load(imageUrl).signature(ImageSignature(imageUrl)).apply(source)
    // Int.MIN_VALUE keeps the original width and height
    val submitTask = RequestFutureTarget<File>(
        loadTask.O,
        Int.MIN_VALUE,
        Int.MIN_VALUE
    )
    // The direct executor runs completion on the loading thread; the returned future yields the
    // cached file.
    loadTask.into(submitTask, null, loadTask, Executors.DIRECT_EXECUTOR)
    return submitTask
}
