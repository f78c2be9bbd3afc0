package app.features

// enum class for featues available based on the account type
enum class AccountType {
    /**
     * NONE is a separate value from ANONYMOUS, and Feature defaults to ANONYMOUS.
     */
    NONE,
    ANONYMOUS,
    REGULAR,
    VERIFIED
}
