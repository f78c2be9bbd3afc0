/*
 * Declares three event callbacks; select and remove also carry an int type.
 */
package feedback;

public interface Callback {
    void onSelect(String value, int type);
    void onSubmit(String feedbackText, String email, String errorMessage);
    void onRemove(String name, int type);
}
