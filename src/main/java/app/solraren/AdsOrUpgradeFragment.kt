/*
 * Builds a popup with two button rows, a check-mark image and a label whose text comes from the
 * "mainInfo" argument. onCreateView looks up every required child view in turn, wraps them in a
 * DualPopupBinding, then styles both rows and gives each a click listener that receives this
 * fragment. onDestroyView clears the binding, so it is non-null only between those two callbacks.
 * On attach the base class stores the host as its close listener, and this class also stores the
 * host as a TrialLimitListener when it implements that interface.
 */
package app.solraren

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.buttonrow.ButtonRowBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import app.colorpicker.ClearButtonListener
import app.colorpicker.HsvButtonListener
import app.details.DualPopupBinding
import app.icons3.ButtonPalette
import app.icons3.ButtonStateDrawable
import app.icons3.CheckCircleIcon
import app.icons3.UpgradeIcon
import app.resources.getColorStateList
import app.upgrade.TrialLimitListener
import com.fenleza.mirror.R

class AdsOrUpgradeFragment : BaseBackToCloseFragment() {

	/**
	 * A back press reports DEFAULT_INDEX, which is 0, to the close listener.
	 */
	override val backTargetId: Int
		get() = DEFAULT_INDEX

	/**
	 * Reading this before onCreateView or after onDestroyView gives null.
	 */
	var binding: DualPopupBinding? = null

	var listener: TrialLimitListener? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The cast yields null rather than throwing when the host does not implement
		// TrialLimitListener.
		listener = context as? TrialLimitListener
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Missing arguments and a missing key both give an empty label.
		val mainInfo = arguments?.getString("mainInfo") ?: ""

		val view = inflater.inflate(R.layout.fragment_ads_or_upgrade, container, false)
		// Id of the view being looked up, reported if it is missing
		var missingId = R.id.btn_show_ads
		// Each lookup is nested inside the previous success, and missingId is updated just before
		// it runs. The first null therefore leaves missingId naming that view for the exception at
		// the end.
		val btnShowAds = ViewFinder.findChildViewById<View>(view, R.id.btn_show_ads)
		if (btnShowAds != null) {
			// The button row is an included layout, so its own children are bound from this view.
			val showAdsRow = ButtonRowBinding.bind(btnShowAds)
			missingId = R.id.btn_upgrade
			val btnUpgrade = ViewFinder.findChildViewById<View>(view, R.id.btn_upgrade)
			if (btnUpgrade != null) {
				val upgradeRow = ButtonRowBinding.bind(btnUpgrade)
				missingId = R.id.img_completed
				val imgCompleted = ViewFinder.findChildViewById(view, R.id.img_completed) as ImageView?
				if (imgCompleted != null) {
					missingId = R.id.main_info_label
					val infoLabel = ViewFinder.findChildViewById(view, R.id.main_info_label) as TextView?
					if (infoLabel != null) {
						missingId = R.id.saved_prompt
						// saved_prompt only has to exist; it is not kept in the binding.
						if ((ViewFinder.findChildViewById(view, R.id.saved_prompt) as LinearLayout?) != null) {
							// The root must be a FrameLayout, or this cast throws
							// ClassCastException.
							binding = DualPopupBinding(
								view as FrameLayout, showAdsRow, upgradeRow, imgCompleted, infoLabel
							)
							// 0xFF285A96 exceeds Int.MAX_VALUE, so Kotlin reads it as a Long;
							// toInt() keeps the low 32 bits, which gives a negative Int.
							imgCompleted.setImageDrawable(
								CheckCircleIcon(0xFF285A96.toInt())
							)
							// Inside apply, label and the panels belong to the binding, while
							// resources still comes from the fragment.
							binding!!.apply {
								label.text = mainInfo

								val r = resources

								firstPanel.label.apply {
									(this as TextView).setText(R.string.show)
									setTextColor(
										getColorStateList(R.color.common_selector__normal_gray_5__press_white, r)
									)
								}
								(firstPanel.icon as ImageView).setImageDrawable(
									ButtonStateDrawable(
										ButtonPalette(0xFF555555L),
										ButtonPalette(0xFFFFFFFFL),
										ButtonPalette(0xFFFFFFFFL),
										0.96f, 0.816f, 0.96f
									)
								)
								(firstPanel.container as LinearLayout).setOnClickListener(
									ClearButtonListener(1, this@AdsOrUpgradeFragment)
								)

								// The second row repeats the first row's steps with its own text,
								// color list and icons. It gets an HsvButtonListener instead of a
								// ClearButtonListener; both listeners receive 1 and this fragment.
								secondPanel.label.apply {
									(this as TextView).setText(R.string.upgrade)
									setTextColor(
										getColorStateList(
											R.color.common_selector__normal_ff378035__press_white, r
										)
									)
								}
								(secondPanel.icon as ImageView).setImageDrawable(
									ButtonStateDrawable(
										UpgradeIcon(0xFF378035L),
										UpgradeIcon(0xFFFFFFFFL),
										UpgradeIcon(0xFFFFFFFFL),
										1f, 1f, 1f
									)
								)
								(secondPanel.container as LinearLayout).setOnClickListener(
									HsvButtonListener(1, this@AdsOrUpgradeFragment)
								)
							}
							// This is the same view that was inflated above, now held by the
							// binding.
							return binding!!.rootView
						}
					}
				}
			}
		}
		// This point is reached only when a required view is missing. getResourceName turns the id
		// into its full resource name for the message.
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The fragment can outlive its view, so the binding is dropped here to stop it holding the
		// destroyed views.
		binding = null
	}

	companion object {
		/**
		 * This index is sent to onPageSelected when back is pressed.
		 */
		const val DEFAULT_INDEX = 0
	}
}
