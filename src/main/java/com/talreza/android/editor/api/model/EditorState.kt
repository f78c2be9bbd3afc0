/*
 * Models the editor's current mode as a sealed hierarchy: idle, an object selected, drawing on an
 * object, or choosing a cover. Parcelable is written by hand for each concrete state. Each
 * writeToParcel first delegates to the wrapped object's own writeToParcel and then appends any
 * extra fields, and each CREATOR reads them back in that same order, so both sides must change
 * together. No state writes a tag naming itself, so restoring depends on the reader picking the
 * matching CREATOR. The JVM file name is set for the top-level creatorOf helper.
 */
@file:JvmName("EditorStateParcels")

package com.talreza.android.editor.api.model

import android.os.Parcel
import android.os.Parcelable
import com.talreza.android.base.graphics.Transformation

sealed class EditorState : Parcelable {
    object Idle : EditorState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int,
        ) {
            // This int is Idle's whole payload. It is written so that the CREATOR has exactly one
            // int to consume.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Idle> {
            // Returns the single Idle object instead of a new one. The readInt runs only to move
            // past the int written above, and its value is not checked.
            override fun createFromParcel(parcel: Parcel): Idle = Idle.also { parcel.readInt() }
            override fun newArray(size: Int): Array<Idle?> = arrayOfNulls(size)
        }
    }

    /**
     * The concrete states narrow editorObject to a specific type. Background extends Selected
     * directly, so a check for Foreground does not match it.
     */
    sealed class Selected : EditorState() {
        abstract val editorObject: EditorObject

        sealed class Foreground : Selected() {
            /**
             * Narrowing the type here lets code holding any Foreground state use editorObject as a
             * ForegroundEditorObject without a cast.
             */
            abstract override val editorObject: ForegroundEditorObject
        }

        class Cover(
            override val editorObject: CoverEditorObject,
        ) : Foreground() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int,
            ) {
                // Nothing is written besides the wrapped object. A Cover state's parcel is
                // therefore just the CoverEditorObject's data, with nothing that marks which state
                // held it.
                editorObject.writeToParcel(out, flags)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Cover> {
                    // This reads with CoverEditorObject.CREATOR directly, whereas Product and
                    // ProductCutout obtain their creator through creatorOf.
                    override fun createFromParcel(parcel: Parcel): Cover = Cover(CoverEditorObject.CREATOR.createFromParcel(parcel))
                    override fun newArray(size: Int): Array<Cover?> = arrayOfNulls(size)
                }
            }
        }

        class Product(
            override val editorObject: ProductEditorObject,
        ) : Foreground() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int,
            ) {
                editorObject.writeToParcel(out, flags)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Product> {
                    // creatorOf finds ProductEditorObject's static CREATOR field by reflection on
                    // every call. If that field is missing, the read fails at run time rather than
                    // at compile time.
                    override fun createFromParcel(parcel: Parcel): Product = Product(creatorOf<ProductEditorObject>().createFromParcel(parcel))
                    override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
                }
            }
        }

        class ProductCutout(
            override val editorObject: ProductCutoutEditorObject,
        ) : Foreground() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int,
            ) {
                // Same layout as Cover: only the wrapped object's data.
                editorObject.writeToParcel(out, flags)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ProductCutout> {
                    // The ProductCutoutEditorObject creator is found by reflection, like the
                    // Product state's.
                    override fun createFromParcel(parcel: Parcel): ProductCutout =
                        ProductCutout(creatorOf<ProductCutoutEditorObject>().createFromParcel(parcel))

                    override fun newArray(size: Int): Array<ProductCutout?> = arrayOfNulls(size)
                }
            }
        }

        class BackgroundCutout(
            override val editorObject: BackgroundCutoutEditorObject,
        ) : Foreground() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int,
            ) {
                // Same single-object layout, read back below with
                // BackgroundCutoutEditorObject.CREATOR.
                editorObject.writeToParcel(out, flags)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<BackgroundCutout> {
                    override fun createFromParcel(parcel: Parcel): BackgroundCutout =
                        BackgroundCutout(BackgroundCutoutEditorObject.CREATOR.createFromParcel(parcel))

                    override fun newArray(size: Int): Array<BackgroundCutout?> = arrayOfNulls(size)
                }
            }
        }

        class Background(
            override val editorObject: BackgroundEditorObject,
        ) : Selected() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int,
            ) {
                // Same single-object layout as the Foreground states, even though Background sits
                // outside that branch.
                editorObject.writeToParcel(out, flags)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Background> {
                    override fun createFromParcel(parcel: Parcel): Background =
                        Background(BackgroundEditorObject.CREATOR.createFromParcel(parcel))

                    override fun newArray(size: Int): Array<Background?> = arrayOfNulls(size)
                }
            }
        }

        companion object
    }

    sealed class Drawing : EditorState() {
        abstract val editorObject: EditorObject
        /**
         * Null means that no path has been recorded yet. Each subclass parcels this value behind
         * an int presence flag.
         */
        abstract val path: EditorObjectPath?

        class Cover(
            override val editorObject: CoverEditorObject,
            override val path: EditorObjectPath?,
        ) : Drawing() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int,
            ) {
                editorObject.writeToParcel(out, flags)
                // The flag is 0 for no path and 1 for path data that follows. A Cover being drawn
                // with a null path therefore writes the cover object's data, then 0, and nothing
                // more.
                if (path == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    path.writeToParcel(out, flags)
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Cover> {
                    // Named arguments are evaluated in the order written, so the editor object is
                    // read before the flag, which matches the write order. Any non-zero flag
                    // counts as a path being present.
                    override fun createFromParcel(parcel: Parcel): Cover =
                        Cover(
                            editorObject = CoverEditorObject.CREATOR.createFromParcel(parcel),
                            path = if (parcel.readInt() != 0) EditorObjectPath.CREATOR.createFromParcel(parcel) else null,
                        )

                    override fun newArray(size: Int): Array<Cover?> = arrayOfNulls(size)
                }
            }
        }

        class Product(
            override val editorObject: ProductEditorObject,
            override val path: EditorObjectPath?,
        ) : Drawing() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int,
            ) {
                editorObject.writeToParcel(out, flags)
                // Same presence flag as Cover: 0, or 1 followed by the path.
                if (path == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    path.writeToParcel(out, flags)
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Product> {
                    // The product object is read through creatorOf, and then the flag decides
                    // whether a path follows.
                    override fun createFromParcel(parcel: Parcel): Product =
                        Product(
                            editorObject = creatorOf<ProductEditorObject>().createFromParcel(parcel),
                            path = if (parcel.readInt() != 0) EditorObjectPath.CREATOR.createFromParcel(parcel) else null,
                        )

                    override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
                }
            }
        }

        class ProductCutout(
            override val editorObject: ProductCutoutEditorObject,
            override val path: EditorObjectPath?,
        ) : Drawing() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int,
            ) {
                editorObject.writeToParcel(out, flags)
                // Same flag layout; ProductCutout's reader below expects it in this order.
                if (path == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    path.writeToParcel(out, flags)
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ProductCutout> {
                    // The editor object is read first, then the flag, mirroring writeToParcel.
                    override fun createFromParcel(parcel: Parcel): ProductCutout =
                        ProductCutout(
                            editorObject = creatorOf<ProductCutoutEditorObject>().createFromParcel(parcel),
                            path = if (parcel.readInt() != 0) EditorObjectPath.CREATOR.createFromParcel(parcel) else null,
                        )

                    override fun newArray(size: Int): Array<ProductCutout?> = arrayOfNulls(size)
                }
            }
        }

        class Background(
            override val editorObject: BackgroundEditorObject,
            override val path: EditorObjectPath?,
        ) : Drawing() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int,
            ) {
                editorObject.writeToParcel(out, flags)
                // Same flag layout as the other Drawing states.
                if (path == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    path.writeToParcel(out, flags)
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Background> {
                    // The reader follows the same order as the other Drawing states: object, flag,
                    // and then an optional path.
                    override fun createFromParcel(parcel: Parcel): Background =
                        Background(
                            editorObject = BackgroundEditorObject.CREATOR.createFromParcel(parcel),
                            path = if (parcel.readInt() != 0) EditorObjectPath.CREATOR.createFromParcel(parcel) else null,
                        )

                    override fun newArray(size: Int): Array<Background?> = arrayOfNulls(size)
                }
            }
        }

        companion object
    }

    sealed class ChoosingCover : EditorState() {
        abstract val editorObject: CoverEditorObject
        /**
         * Unlike the other state fields, this one is mutable. Each subclass defaults it to the
         * cover object's own contentTransformation, so it starts equal to that value and can be
         * reassigned without changing editorObject.
         */
        abstract var contentTransformation: Transformation?

        class ForDrawing(
            override val editorObject: CoverEditorObject,
            override var contentTransformation: Transformation? = editorObject.contentTransformation,
        ) : ChoosingCover() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int,
            ) {
                editorObject.writeToParcel(out, flags)
                // writeParcelable accepts null, so no separate presence flag is written here,
                // unlike the Drawing states. It also records the class name, which readParcelable
                // uses with the given loader.
                out.writeParcelable(contentTransformation, flags)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ForDrawing> {
                    // The constructor default does not apply here. The value read, even null,
                    // replaces editorObject.contentTransformation, so a state saved with null
                    // comes back with null.
                    override fun createFromParcel(parcel: Parcel): ForDrawing =
                        ForDrawing(
                            editorObject = CoverEditorObject.CREATOR.createFromParcel(parcel),
                            contentTransformation = parcel.readParcelable(ForDrawing::class.java.classLoader),
                        )

                    override fun newArray(size: Int): Array<ForDrawing?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Same fields and parcel layout as ForDrawing. The two can be told apart only by which
         * CREATOR reads them.
         */
        class ForExistingImage(
            override val editorObject: CoverEditorObject,
            override var contentTransformation: Transformation? = editorObject.contentTransformation,
        ) : ChoosingCover() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int,
            ) {
                editorObject.writeToParcel(out, flags)
                out.writeParcelable(contentTransformation, flags)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ForExistingImage> {
                    // Like ForDrawing's reader, this passes the transformation read from the
                    // parcel, null included, instead of falling back to the cover's own value.
                    override fun createFromParcel(parcel: Parcel): ForExistingImage =
                        ForExistingImage(
                            editorObject = CoverEditorObject.CREATOR.createFromParcel(parcel),
                            contentTransformation = parcel.readParcelable(ForExistingImage::class.java.classLoader),
                        )

                    override fun newArray(size: Int): Array<ForExistingImage?> = arrayOfNulls(size)
                }
            }
        }
    }
}

/** The CREATOR that @Parcelize generates, which Kotlin code cannot name directly. */
@Suppress("UNCHECKED_CAST")
private inline fun <reified T : Parcelable> creatorOf(): Parcelable.Creator<T> =
    T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>
