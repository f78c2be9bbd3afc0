package app.prefs

/**
 * This class will facade all logic about info related to user session and auth.
 */
interface SessionPrefs {

    fun hasSavedCredentials(): Boolean

    fun getSavedUsername(): String?

    fun getSavedPassword(): String?

    fun saveCredentials(email: String, password: String)

    fun clearCredentials()

    fun isLastSessionPurchased(): Boolean

    fun setLastSessionPurchased(isPurchased: Boolean)

    fun getInsertedProductCount(): Int

    fun incrementInsertedProducts()

    fun isAddCoverTooltipAccepted(): Boolean

    fun setAddCoverTooltipAccepted(isAccepted: Boolean)

    fun isFabHintShown(): Boolean

    fun setFabHintShown(isShown: Boolean)

}
