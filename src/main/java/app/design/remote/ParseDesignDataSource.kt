/*
 * Stores and fetches designs and images through Parse, with one network download path over OkHttp.
 * The init block registers ParseDesignModel with Parse. saveDesign reuses the Parse row matching
 * the design's objectId, or creates a new one. It copies the design's fields, attaches local files
 * as ParseFiles, saves, and maps the model back to a Design. searchDesigns gathers every matching
 * row page by page; exportDesign downloads the design data into a directory; uploadImage turns a
 * content URI into a saved ParseFile. Each method reports a failure to errorReporter and returns
 * it as Result.Error instead of throwing.
 */
package app.design.remote

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.net.toUri
import app.design.repository.DesignRepository
import app.editor.util.getSuccessOrNull
import app.editor.util.hasValue
import app.editor.util.isLocalUri
import app.editor.util.logThrowable
import app.parse.coroutines.awaitFind
import app.support.AppUtils
import analytics2.AnalyticsHandler
import com.talreza.android.design.data.local.model.Design
import com.talreza.android.design.data.remote.parse.model.ParseDesignModel
import com.parse.ParseFile
import com.parse.ParseObject
import com.parse.ParseQuery
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import result.Result
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID

/**
 * Remote design data source backed by Parse.
 */
class ParseDesignDataSource(
    private val context: Context,
    private val remoteService: OkHttpClient,
    private val errorReporter: AnalyticsHandler
) : DesignRepository {

    init {
        // This runs once per instance, before any method can query or create ParseDesignModel
        // objects.
        ParseObject.registerSubclass(ParseDesignModel::class.java)
    }

    override suspend fun saveDesign(design: Design): Result<Design> {
        return try {
            // With no objectId, or no row matching it, the code below builds a fresh model, so the
            // save creates a row instead of updating one.
            val existingModel = design.objectId
                ?.let { objectId ->
                    val proportion = ParseQuery.getQuery(ParseDesignModel::class.java)
                    proportion.limit = 1
                    proportion.whereEqualTo(PARAM_OBJECT_ID, objectId)
                    proportion.awaitFind().firstOrNull()
                }
            val parseModel = existingModel ?: ParseDesignModel()

            parseModel.apply {
                name = design.name
                deviceCreatedAt = design.deviceCreatedAt
                deviceUpdatedAt = design.deviceUpdatedAt
                objectCount = design.objectCount
                type = design.type.value
                deleted = design.deleted

                // Only a local URI is uploaded; a remote URL leaves the model's current image
                // untouched. The same applies to thumb below.
                design.imageUrl
                    ?.toUri()
                    ?.takeIf { it.isLocalUri() }
                    ?.path
                    ?.let { File(it) }
                    ?.let { ParseFile(it) }
                    ?.also { image = it }

                design.thumbUrl
                    ?.toUri()
                    ?.takeIf { it.isLocalUri() }
                    ?.path
                    ?.let { File(it) }
                    ?.let { ParseFile(it) }
                    ?.also { thumb = it }

                // The file must exist on disk. For example, a stored name of x_data.bin contains
                // the local name data.bin, so no new upload is attached.
                design.localDesignData
                    ?.let(::File)
                    ?.takeIf(File::exists)
                    ?.takeIf { designDataFile ->
                        // A new design always takes the local file; an existing one only when
                        // its stored file's name doesn't contain the local file's name.
                        existingModel == null ||
                            existingModel.designData?.name?.contains(designDataFile.name) != true
                    }
                    ?.let(::ParseFile)?.let {
                        this.designData = it
                    }
            }
                .also(ParseDesignModel::save)

            Result.Success(parseModel.toDesign())
        } catch (exception: Exception) {
            // A failed lookup, file creation or save all end here.
            errorReporter.reportError(exception)
            Result.Error(exception)
        }
    }

    override suspend fun searchDesigns(
        searchName: String,
        design: Design?
    ): Result<List<Design>> {
        return try {
            val parseDesigns = ArrayList<ParseDesignModel>()
            // Page through the results until an empty page comes back
            do {
                val page = ParseQuery.getQuery(ParseDesignModel::class.java)
                    .apply {
                        limit = RESULTS_PER_PAGE
                        skip = parseDesigns.size
                        design?.let {
                            // When a design is given, only rows updated at or after its updatedAt
                            // are returned.
                            whereGreaterThanOrEqualTo(PARAM_UPDATED_AT, it.updatedAt)
                        }

                        // Sorting by updatedAt gives the query a fixed order, and skip-based
                        // paging depends on that order.
                        addAscendingOrder(PARAM_UPDATED_AT)
                        whereEqualTo(PARAM_TYPE, "2d")
                    }
                    .awaitFind()
                parseDesigns.addAll(page)
            } while (page.isNotEmpty())

            val designs = AppUtils.mapToResult(errorReporter, parseDesigns, ParseDesignModel::toDesign)
            if (designs.hasValue()) {
                // Every returned design gets searchName as its userId; an error from the mapping
                // is returned unchanged.
                Result.Success(designs.getSuccessOrNull()!!.map { it.copy(userId = searchName) })
            } else {
                designs
            }
        } catch (throwable: Throwable) {
            throwable.logThrowable()
            errorReporter.reportError(throwable)
            Result.Error(throwable)
        }
    }

    override suspend fun exportDesign(design: Design, file: File): Result<File> {
        return runCatching {
            val response = remoteService.newCall(
                Request.Builder()
                    .url(design.designData.orEmpty())
                    .build()
            ).execute()

            // The response is closed on both the success path and the throwing path.
            response.use {
                val body: ResponseBody? = response.body
                // Only a 2xx code with a body counts as success; anything else throws inside
                // runCatching and ends as Result.Error.
                if (response.code in 200 until 300 && body != null) {
                    // The output file sits inside the given directory, under the last path segment
                    // of the download URL.
                    val exportFile = File(file, Uri.parse(design.designData).lastPathSegment)
                    val inputStream = body.byteStream()
                    exportFile.outputStream()
                        .use { outputStream ->
                            inputStream.copyTo(outputStream, DEFAULT_BUFFER_SIZE)
                        }
                    Result.Success(exportFile)
                } else {
                    throw Exception("error in downloading ${design.designData}")
                }
            }
        }.getOrElse {
            it.logThrowable()
            errorReporter.reportError(it)
            Result.Error(it)
        }
    }

    override suspend fun uploadImage(uri: Uri): Result<String> {
        try {
            val stream = context.contentResolver.openInputStream(uri)

            // A null stream counts as missing content and is returned as Result.Error.
            stream ?: throw Exception("content not found for $uri")

            val mimeType: String? = context.contentResolver.getType(uri)
            val extension: String? = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            // The random UUID keeps upload names unique. The extension comes from the MIME type,
            // so image/png gives a name ending in .png.
            val filename = "${UUID.randomUUID()}.$extension"

            val bytes = stream.use {
                // The buffer starts at the larger of DEFAULT_BUFFER_SIZE and the bytes the stream
                // reports as available.
                val buffer =
                    ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, it.available()))
                it.copyTo(buffer, DEFAULT_BUFFER_SIZE)
                buffer.toByteArray()
            }

            val parseFile = ParseFile(filename, bytes, mimeType)
            parseFile.save()
            // The URL is read after save returns.
            return Result.Success(parseFile.url)
        } catch (exception: Exception) {
            errorReporter.reportError(exception)
            return Result.Error(exception)
        }
    }

    companion object {
        private const val PARAM_UPDATED_AT: String = "updatedAt"
        private const val PARAM_OBJECT_ID: String = "objectId"
        private const val PARAM_TYPE: String = "type"

        // Paging Config
        private const val RESULTS_PER_PAGE = 1000
    }
}
