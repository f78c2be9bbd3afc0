package com.talreza.android.base.glide

import android.graphics.BitmapFactory
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

/** An image's pixel size, read from its bounds without decoding pixels. */
class BitmapSize(val width: Int, val height: Int)

/** Turns the bounds that FileBitmapDecoder reads into a BitmapSize. */
class BitmapSizeTranscoder : ResourceTranscoder<BitmapFactory.Options, BitmapSize> {
    override fun transcode(toTranscode: Resource<BitmapFactory.Options>, options: Options): Resource<BitmapSize> =
        toTranscode.get().let { SimpleResource(BitmapSize(it.outWidth, it.outHeight)) }
}
