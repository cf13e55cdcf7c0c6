package navigation;

/**
 * A screen that the subscription flow can leave: the flow's own callbacks are in SubscriptionView.
 */
public interface NavigationListener {
}
