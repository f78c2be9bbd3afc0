/*
 * User identity value built through UserBuilder, which validates the identifier and email in its
 * constructor. Both fields stay null unless the pair passes. The identifier must be null, empty,
 * or free of leading and trailing whitespace and at most 750 characters. The email must be null or
 * empty, or be at most 256 characters and match a shared, lazily compiled pattern. Name and
 * details are copied as the caller sets them.
 */
package app.init;

import app.sdk.Validator;

import java.util.regex.Pattern;

public class User {
    public String identifier;
    public String email;
    public String name;
    public String details;

    public User(User.UserBuilder builder) {
        this.identifier = builder.identifier;
        this.email = builder.email;
        this.name = builder.name;
        this.details = builder.details;
    }

    public static final class UserBuilder {
        public String identifier;
        public String email;
        public String name;
        public String details;

        public UserBuilder(String identifier, String email) {
            this.identifier = null;
            this.email = null;

            // For example, " id" fails because trimming shortens it from 3 to 2 characters.
            boolean valid = null == identifier
                    || identifier.length() == 0
                    || (identifier.length() == identifier.trim().length()
                    && identifier.length() <= 750);

            boolean validEmail = false;
            if (valid) {
                if (null == email || email.length() == 0) {
                    validEmail = true;
                } else if (email.length() == email.trim().length()
                        && email.length() <= 256) {
                    // The e-mail pattern is compiled lazily on first use
                    if (Validator.emailPattern == null) {
                        Validator.emailPattern = Pattern.compile("(?i)^[\\p{L}\\p{N}\\p{M}\\p{S}\\p{Po}A-Z0-9._%'-]{1,64}(\\+.*)?@[\\p{L}\\p{M}\\p{N}\\p{S}A-Z0-9'.-]{1,246}\\.[\\p{L}\\p{M}\\p{N}\\p{S}A-Z]{2,8}[^\\s]*$");
                    }
                    validEmail = Validator.emailPattern.matcher(email).matches();
                }
            }

            // An invalid email also discards a valid identifier, since both are assigned only
            // here.
            if (validEmail) {
                this.identifier = identifier;
                this.email = email;
            }
        }

        /**
         * Copies the builder as it stands, so a failed validation yields null identifier and
         * email.
         */
        public User build() {
            return new User(this);
        }
    }
}
