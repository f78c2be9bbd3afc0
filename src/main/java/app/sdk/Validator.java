package app.sdk;

import java.util.regex.Pattern;

/**
 * Install argument checks. emailPattern is compiled on first use by User.UserBuilder.
 */
public final class Validator {
    public static Pattern emailPattern;

    /** An app id is one word of letters, digits, '_' or '-'. */
    public static boolean isValidAppId(String appId) {
        return appId != null && appId.matches("[A-Za-z0-9_-]+");
    }
}
