// Stand-in for the app store's billing service (in-app purchases): a plain stand-in that lets the
// purchase dialog run. It sells nothing and always answers unpaid; only a test may give another answer.
package net.raltenix.midifileplayer.billing

object Billing {
	// The store's answer for a product
	var isPaid: (sku: String) -> Boolean = { false }

	// Asks the store to sell the product; the listener hears whether it is paid for
	fun purchase(sku: String, listener: (paid: Boolean) -> Unit) {
		listener(isPaid(sku))
	}
}
