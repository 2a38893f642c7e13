// STAND-IN (stubs/) for the app store's billing service, which cannot be had here.
package com.zenrovia.game.newdetectgost.stubs;

/**
 * In-app purchases: every purchase is answered unpaid, at once. Only test code sets paid, to try
 * the program's handling of a paid answer.
 */
public class BillingStub {
	public interface Listener {
		void onPurchaseResult(String productId, boolean paid);
	}

	/** Set by tests alone. */
	public static boolean paid;

	public static void purchase(String productId, Listener listener) {
		listener.onPurchaseResult(productId, paid);
	}
}
