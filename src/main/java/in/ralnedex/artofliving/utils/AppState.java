package in.ralnedex.artofliving.utils;

/**
 * State shared by the screens. Only the billing answers (PurchaseCheckTask, PurchaseQueryTask,
 * QueryPurchasesTask, StoryDetailActivity) set subscriptionStatus.
 */
public class AppState {

	/** 0 means not subscribed; otherwise the status of the owned SKU. */
	public static int subscriptionStatus = 0;

	public static final String firstSubscriptionSku = "monthly_subscription";
	public static final String secondSubscriptionSku = "yearly_subscription";
	public static final int firstSubscriptionStatus = 1;
	public static final int secondSubscriptionStatus = 2;

	/** The plan last chosen or bought; nothing reads it. */
	public static int currentPlan;
	public static final int planOne = 1;
	public static final int planTwo = 2;

	/** Number of tracks in the playlist, shown as "My playlist (n)". */
	public static int playlistCount;

}
