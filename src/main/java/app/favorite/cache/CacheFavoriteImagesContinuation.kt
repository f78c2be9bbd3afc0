package app.favorite.cache

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import java.io.File

// Loads the image into the disk cache, keyed by its URL
fun cacheFavoriteImages(repository: FavoriteRepositoryImpl, imageUrl: String): FutureTarget<File> {
    // DATA caches the downloaded source bytes, not transformed results.
    val source = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA)
    // submit() keeps the original width and height; the returned future yields the cached file.
    return Glide.with(repository.context).asFile().load(imageUrl).signature(ObjectKey(imageUrl)).apply(source).submit()
}
