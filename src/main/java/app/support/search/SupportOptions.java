package app.support.search;

/**
 * Option values of the support screens.
 */
public final class SupportOptions {
    /** When the FAQ screen offers "Contact us" (ApiConfig.ContactUsOption values). */
    public static final class EnableContactUs {
        public static final Integer ALWAYS = 0;
        public static final Integer NEVER = 1;
        public static final Integer DEFAULT_MODE = ALWAYS;
    }
}
