/*
 * Shows the upgrade-to-pro panel. It inflates the layout and looks up each required child view by
 * hand, throwing NullPointerException with the resource name when one is missing. It then fills
 * the title, description and price from the host's SKU details. The hosting context is captured in
 * onAttach as ProStatusProvider and as TrialLimitListener; either may be null, and the click
 * handlers then skip that role. The binding exists from onCreateView to onDestroyView and is
 * cleared there, so the fragment no longer refers to the destroyed views.
 */
package app.upgrade

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings as ViewFinder
import app.details.UpgradeViewBinding
import app.solraren.BaseBackToCloseFragment
import app.icons3.ButtonStateDrawable
import app.icons3.ButtonPalette
import app.pro.ProStatusProvider
import app.pro.UpgradeViewHolder
import app.buttonrow.ButtonRowBinding
import app.details.LinearPageBinding
import com.fenleza.mirror.R

open class UpgradeFragment : BaseBackToCloseFragment() {
	companion object {
		const val zeroValue = 0
	}

	private var dismissListener: TrialLimitListener? = null
	private var purchaseHost: ProStatusProvider? = null

	private var binding: LinearPageBinding? = null

	/**
	 * The back target is always 0, taken from the companion constant.
	 */
	final override val backTargetId: Int get() = zeroValue

	final override fun onAttach(context: Context) {
		super.onAttach(context)

		purchaseHost = context as? ProStatusProvider
		dismissListener = context as? TrialLimitListener
	}

	final override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {

		val view = inflater.inflate(
			R.layout.fragment_upgrade_to_pro_v1, container, false)

		// find views of the upgrade panel
		val upgradeView = ViewFinder.findChildViewById<View>(view, R.id.upgrade_view)
			?: throw NullPointerException(
				"Missing required view with ID: " + view.resources.getResourceName(R.id.upgrade_view))
		// Creates the exception without throwing it, so each lookup below can throw it with its
		// own resource name.
		val missingView = { id: Int ->
			NullPointerException("Missing required view with ID: " + upgradeView.resources.getResourceName(id))
		}
		// The result is not kept; the lookup only makes inflation fail when this view is absent.
		ViewFinder.findChildViewById(upgradeView, R.id._subscription_notification) as TextView?
			?: throw missingView(R.id._subscription_notification)
		val closeButton = ButtonRowBinding.bind(
			ViewFinder.findChildViewById<View>(upgradeView, R.id.btn_close) ?: throw missingView(R.id.btn_close))
		val upgradeButton = ButtonRowBinding.bind(
			ViewFinder.findChildViewById<View>(upgradeView, R.id.btn_upgrade) ?: throw missingView(R.id.btn_upgrade))
		ViewFinder.findChildViewById(upgradeView, R.id.buttons_bar) as LinearLayout?
			?: throw missingView(R.id.buttons_bar)
		val moneyImage = ViewFinder.findChildViewById(upgradeView, R.id.img_money) as ImageView?
			?: throw missingView(R.id.img_money)
		val priceText = ViewFinder.findChildViewById(upgradeView, R.id.price) as TextView?
			?: throw missingView(R.id.price)
		val descriptionText = ViewFinder.findChildViewById(upgradeView, R.id.sku_description) as TextView?
			?: throw missingView(R.id.sku_description)
		val titleText = ViewFinder.findChildViewById(upgradeView, R.id.sku_title) as TextView?
			?: throw missingView(R.id.sku_title)

		val upgradeBinding = UpgradeViewBinding(
			upgradeView as LinearLayout, closeButton, upgradeButton,
			moneyImage, priceText, descriptionText, titleText)
		val fragmentBinding = LinearPageBinding(view as LinearLayout, 12, upgradeBinding)
		binding = fragmentBinding

		val l = arguments

		val b = fragmentBinding.content as UpgradeViewBinding  // bind upgrade panel
		UpgradeViewHolder(b)

		with(b) {
			// Nothing is filled when there is no host or no SKU details, so the texts keep their
			// values from the layout.
			purchaseHost?.getSkuDetails()?.let { skuDetail ->
				skuDetail.getTitle().let { skuTitle.text = it }
				var description = skuDetail.getDescription()
				if (description.contains("<br>")) {
					// turn the <br> breaks into new lines
					val lines = Regex("<br>").split(description)
					description = ""
					for (i in lines.indices) {
						description = if (i == 0) lines[i] else description + lines[i]
						if (i < lines.size - 1) {
							description += "\n"
						}
					}
				}
				skuDescription.text = description
				// The price reads as currency code, then amount, then period; for example, "USD
				// 4.99 / month" for those host values.
				purchaseHost!!.getSubscriptionPeriod().let { price.text = "${skuDetail.getPriceCurrencyCode()} ${skuDetail.getPrice()} / $it" }
			}

			// Missing arguments and a missing key both read as false, and then the close button
			// keeps its label and icon from the layout.
			val showCloseWithVisibility = l?.getBoolean("showBtnAds", false) ?: false
			if (showCloseWithVisibility) {
				val ads_color = ButtonPalette(0xFF555555)
				val ads_bkg = ButtonPalette(0xFFFFFFFF)
				val ads_bkg_pressed = ButtonPalette(0xFFFFFFFF)
				val stateDrawable = ButtonStateDrawable(ads_color, ads_bkg, ads_bkg_pressed, 0.96f, 0.816f, 0.96f)
				(btnClose.label as TextView).setText(R.string.show)
				(btnClose.icon as ImageView).setImageDrawable(stateDrawable)
			}

			(btnClose.root as LinearLayout).setOnClickListener {
				dismissListener?.onUserDismissedDialog()
			}

			(btnUpgrade.root as LinearLayout).setOnClickListener {
				// Asks the purchase host to upgrade, then notifies the dismiss listener; each call
				// is skipped when that host role is null.
				purchaseHost?.onUserWantUpgrade()
				dismissListener?.onUserBecomePaid()
			}
		}

		// Returns the inflated root view wrapped by LinearPageBinding.
		return binding!!.root()
	}

	final override fun onDestroyView() {
		super.onDestroyView()

		binding = null
	}
}
