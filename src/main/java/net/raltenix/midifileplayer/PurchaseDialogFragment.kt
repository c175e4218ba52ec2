/*
 * Shows a purchase dialog whose text is the message given to newInstance. The purchase button asks
 * Billing for the ad-free item, and its callback records the result in the default shared
 * preferences and replaces the text with a done or not-done message. The close button only
 * dismisses the dialog.
 */
package net.raltenix.midifileplayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import net.raltenix.midifileplayer.billing.Billing
import net.raltenix.midifileplayer.databinding.DialogFragmentPurchaseBinding

// The purchase of the ad-free version: its button asks the app store's billing, and the store's
// answer is kept in the preferences
class PurchaseDialogFragment : DialogFragment() {

	companion object {
		const val TAG = "purchase_dialog_fragment"
		private const val ARG_MESSAGE = "message"

		fun newInstance(message: String): PurchaseDialogFragment {
			val fragment = PurchaseDialogFragment()
			fragment.arguments = Bundle().apply { putString(ARG_MESSAGE, message) }
			return fragment
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val binding = DialogFragmentPurchaseBinding.inflate(inflater, container, false)
		binding.purchaseInfoTextView.text = arguments?.getString(ARG_MESSAGE)
		binding.purchaseButton.setOnClickListener {
			// The result is written whatever it is, so an unpaid answer stores false under the
			// purchase key.
			Billing.purchase(Application.DISABLE_ADS_SKU) { paid ->
				PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
						.putBoolean(getString(R.string.purchases_disable_ads_purchased), paid).apply()
				binding.purchaseInfoTextView.setText(if (paid) R.string.purchase_done else R.string.purchase_not_done)
			}
		}
		binding.purchaseInfoCloseButton.setOnClickListener { dismiss() }
		return binding.root
	}
}
