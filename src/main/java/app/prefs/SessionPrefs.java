package app.prefs;

/**
 * This class will facade all logic about info related to user session and auth.
 * (A Java interface, so Kotlin callers may use both the property and the function form.)
 */
public interface SessionPrefs {

    boolean hasSavedCredentials();

    String getSavedUsername();

    String getSavedPassword();

    void saveCredentials(String email, String password);

    void clearCredentials();

    boolean isLastSessionPurchased();

    void setLastSessionPurchased(boolean isPurchased);

    int getInsertedProductCount();

    void incrementInsertedProducts();

    boolean isAddCoverTooltipAccepted();

    void setAddCoverTooltipAccepted(boolean isAccepted);

    boolean isFabHintShown();

    void setFabHintShown(boolean isShown);

}
