package asset

/** Product fields sent with analytics events; all may be null (e.g. a layer from a picked image). */
data class Asset(val id: String?, val name: String?, val categoryId: String?, val categoryName: String?)
