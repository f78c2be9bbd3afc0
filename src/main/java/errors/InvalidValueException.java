package errors;

/**
 * A name that matches no value of an ordinal table.
 */
public class InvalidValueException extends Exception {
    public InvalidValueException(String message) {
        super(message);
    }
}
