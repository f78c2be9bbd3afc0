/*
 * Models the editor's current mode as a closed set of states: idle, an object selected, drawing on
 * an object, or choosing a cover, each carrying the editor object it acts on. Every state
 * implements Parcelable by hand. writeToParcel first delegates to the held object's own
 * writeToParcel and then appends any extra fields, and each CREATOR reads them back in that same
 * order using the matching concrete object CREATOR. No writer records which subclass it is, so a
 * parcel can only be read by the CREATOR of the class that wrote it. Parcel.writeParcelable and
 * readParcelable arrange this by storing the class name.
 */
package com.talreza.android.editor.data.local.model

import android.os.Parcel
import android.os.Parcelable
import com.talreza.android.base.graphics.Transformation

/**
 * Because the class is sealed, a when over EditorState is exhaustive over Idle, Selected, Drawing
 * and ChoosingCover and their nested subclasses.
 */
sealed class EditorState : Parcelable {
    object Idle : EditorState() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Idle> {
            override fun createFromParcel(parcel: Parcel): Idle {
                // Consumes the marker int written by writeToParcel so the read position stays
                // aligned with the write; the value itself is ignored and the single shared
                // instance is returned.
                parcel.readInt()
                return Idle
            }

            override fun newArray(size: Int): Array<Idle?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns 0 because no file descriptors are written; every state below does the same.
         */
        override fun describeContents(): Int = 0

        // Only a marker value is written; the singleton itself carries no state.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Shared supertype of states where one object is selected; each subclass narrows editorObject
     * to its concrete object type, and the parcel holds only that object.
     */
    sealed class Selected : EditorState() {
        abstract val editorObject: EditorObject

        class Background(override val editorObject: BackgroundEditorObject) : Selected() {
            /**
             * Naming the companion CREATOR gives the class a static CREATOR field holding this
             * companion, which Parcelable reading requires; the same pattern repeats in every
             * class below.
             */
            companion object CREATOR : Parcelable.Creator<Background> {
                override fun createFromParcel(parcel: Parcel): Background {
                    return Background(
                        BackgroundEditorObject.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<Background>(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // The Selected states write only the object, so their parcel layout is exactly
                // that object's layout.
                editorObject.writeToParcel(out, flags)
            }
        }

        /**
         * Groups the selected states whose object is a ForegroundEditorObject, so that object can
         * be reached through foregroundEditorObject without knowing the concrete class.
         */
        sealed class Foreground : Selected() {
            abstract val foregroundEditorObject: ForegroundEditorObject
        }

        /**
         * A background cutout counts as a foreground selection here, since its object type is
         * accepted as a ForegroundEditorObject.
         */
        class BackgroundCutout(
            override val editorObject: BackgroundCutoutEditorObject
        ): Foreground() {
            /**
             * Returns the same instance as editorObject, so the two properties always refer to one
             * object and nothing extra is parcelled.
             */
            override val foregroundEditorObject: ForegroundEditorObject get() = editorObject

            companion object CREATOR : Parcelable.Creator<BackgroundCutout> {
                override fun createFromParcel(parcel: Parcel): BackgroundCutout {
                    return BackgroundCutout(
                        BackgroundCutoutEditorObject.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<BackgroundCutout>(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                editorObject.writeToParcel(out, flags)
            }
        }

        class Product(override val editorObject: ProductEditorObject) : Foreground() {
            override val foregroundEditorObject: ForegroundEditorObject get() = editorObject

            companion object CREATOR : Parcelable.Creator<Product> {
                override fun createFromParcel(parcel: Parcel): Product {
                    return Product(
                        ProductEditorObject.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<Product>(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                editorObject.writeToParcel(out, flags)
            }
        }

        class ProductCutout(
            override val editorObject: ProductCutoutEditorObject
        ) : Foreground() {
            override val foregroundEditorObject: ForegroundEditorObject get() = editorObject

            companion object CREATOR : Parcelable.Creator<ProductCutout> {
                override fun createFromParcel(parcel: Parcel): ProductCutout {
                    return ProductCutout(
                        ProductCutoutEditorObject.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<ProductCutout>(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                editorObject.writeToParcel(out, flags)
            }
        }

        class Cover(override val editorObject: CoverEditorObject) : Foreground() {
            override val foregroundEditorObject: ForegroundEditorObject get() = editorObject

            companion object CREATOR : Parcelable.Creator<Cover> {
                override fun createFromParcel(parcel: Parcel): Cover {
                    return Cover(
                        CoverEditorObject.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<Cover>(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                editorObject.writeToParcel(out, flags)
            }
        }
    }

    /**
     * Like Selected, but each state also carries an optional EditorObjectPath, which is written
     * after the object behind a presence flag.
     */
    sealed class Drawing : EditorState() {
        abstract val editorObject: EditorObject
        abstract val path: EditorObjectPath?

        class Background(
            override val editorObject: BackgroundEditorObject,
            override val path: EditorObjectPath?
        ) : Drawing() {
            companion object CREATOR : Parcelable.Creator<Background> {
                override fun createFromParcel(parcel: Parcel): Background {
                    // Reads in write order: the object first, then the presence int. Only 0 means
                    // absent, so any other value makes the path CREATOR read the bytes that
                    // follow.
                    return Background(
                        editorObject = BackgroundEditorObject.CREATOR.createFromParcel(parcel),
                        path = if (parcel.readInt() == 0) null else {
                            EditorObjectPath.CREATOR.createFromParcel(parcel)
                        }
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<Background>(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                editorObject.writeToParcel(out, flags)
                // Writes 0 for no path, or 1 followed by the path; for example, a null path adds
                // just one int after the object's bytes, and the reader relies on this flag to
                // know whether path data follows.
                if (path == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    path.writeToParcel(out, flags)
                }
            }
        }

        class Product(
            override val editorObject: ProductEditorObject,
            override val path: EditorObjectPath?
        ) : Drawing() {
            companion object CREATOR : Parcelable.Creator<Product> {
                override fun createFromParcel(parcel: Parcel): Product {
                    return Product(
                        editorObject = ProductEditorObject.CREATOR.createFromParcel(parcel),
                        path = if (parcel.readInt() == 0) null else {
                            EditorObjectPath.CREATOR.createFromParcel(parcel)
                        }
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<Product>(size)

            }

            override fun describeContents(): Int = 0

            /**
             * Uses the same flag-then-path layout as the Background drawing state; each Drawing
             * writer must keep this layout for its own CREATOR to read it back.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                editorObject.writeToParcel(out, flags)
                if (path == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    path.writeToParcel(out, flags)
                }
            }
        }

        class ProductCutout(
            override val editorObject: ProductCutoutEditorObject,
            override val path: EditorObjectPath?
        ) : Drawing() {
            companion object CREATOR : Parcelable.Creator<ProductCutout> {
                override fun createFromParcel(parcel: Parcel): ProductCutout {
                    return ProductCutout(
                        editorObject = ProductCutoutEditorObject.CREATOR.createFromParcel(parcel),
                        path = if (parcel.readInt() == 0) null else {
                            EditorObjectPath.CREATOR.createFromParcel(parcel)
                        }
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<ProductCutout>(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                editorObject.writeToParcel(out, flags)
                if (path == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    path.writeToParcel(out, flags)
                }
            }
        }

        class Cover(
            override val editorObject: CoverEditorObject,
            override val path: EditorObjectPath?
        ) : Drawing() {
            companion object CREATOR : Parcelable.Creator<Cover> {
                override fun createFromParcel(parcel: Parcel): Cover {
                    return Cover(
                        editorObject = CoverEditorObject.CREATOR.createFromParcel(parcel),
                        path = if (parcel.readInt() == 0) null else {
                            EditorObjectPath.CREATOR.createFromParcel(parcel)
                        }
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<Cover>(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                editorObject.writeToParcel(out, flags)
                if (path == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    path.writeToParcel(out, flags)
                }
            }
        }
    }

    /**
     * States for picking a cover; they hold the cover object plus a contentTransformation that may
     * be reassigned while the state is live, without touching the cover object's own field.
     */
    sealed class ChoosingCover : EditorState() {
        abstract val editorObject: CoverEditorObject
        abstract var contentTransformation: Transformation?

        class ForDrawing(
            override val editorObject: CoverEditorObject,
            override var contentTransformation: Transformation? = editorObject.contentTransformation,
        ) : ChoosingCover() {
            companion object CREATOR : Parcelable.Creator<ForDrawing> {
                override fun createFromParcel(parcel: Parcel): ForDrawing {
                    // The transformation read from the parcel is passed explicitly, so a written
                    // null stays null instead of falling back to the cover's contentTransformation
                    // default.
                    return ForDrawing(
                        editorObject = CoverEditorObject.CREATOR.createFromParcel(parcel),
                        contentTransformation = parcel.readParcelable(
                            ForDrawing::class.java.classLoader
                        ),
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<ForDrawing>(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                editorObject.writeToParcel(out, flags)
                // writeParcelable stores the transformation's class name with its data, or a null
                // marker, so readParcelable can rebuild it, or return null, using this class's
                // class loader.
                out.writeParcelable(contentTransformation, flags)
            }
        }

        /**
         * Has the same fields and parcel layout as ForDrawing; the two differ only in type, so the
         * type alone tells the two cases apart.
         */
        class ForExistingImage(
            override val editorObject: CoverEditorObject,
            override var contentTransformation: Transformation? = editorObject.contentTransformation,
        ) : ChoosingCover() {
            companion object CREATOR : Parcelable.Creator<ForExistingImage> {
                override fun createFromParcel(parcel: Parcel): ForExistingImage {
                    return ForExistingImage(
                        editorObject = CoverEditorObject.CREATOR.createFromParcel(parcel),
                        contentTransformation = parcel.readParcelable(
                            ForExistingImage::class.java.classLoader
                        ),
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<ForExistingImage>(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                editorObject.writeToParcel(out, flags)
                out.writeParcelable(contentTransformation, flags)
            }
        }
    }
}
