package subscription.viewmodel.jobs;

/**
 * Activity entry point; nothing reads members from it.
 */
public interface SubscriptionComponentEntryPoint {
}
