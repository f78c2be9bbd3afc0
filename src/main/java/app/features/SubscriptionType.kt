package app.features

// enum class for featues available based on the subscription type
enum class SubscriptionType { NONE, CONSUMER_PASS, CONSUMER_SUB, PRO_SUB }
