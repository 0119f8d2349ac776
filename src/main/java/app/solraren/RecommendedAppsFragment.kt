/*
 * Shows two recommended apps and a "more apps" entry, with icons and labels supplied by the host
 * through AppInfoProvider and taps reported through AppLinkListener. onAttach takes both
 * interfaces from the host context and onDetach drops them. onCreateView always inflates and binds
 * the views, but fills and wires them only when both interfaces are present; otherwise the layout
 * is returned as inflated. The background gets a shadow drawable built from dimension and color
 * resources.
 */
package app.solraren

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings as ViewFinder

import app.details.RecommendedAppsBinding
import app.icons3.AppIconDrawable
import app.icons3.BatteryIconDrawable
import app.icons3.ButtonStateDrawable
import app.icons3.ChevronIcon
import app.icons3.ItemShadowParams
import app.resources.getColor

import com.fenleza.mirror.R

class RecommendedAppsFragment : Fragment() {
	companion object {
		const val ZERO = 0
	}

	/**
	 * Set by onAttach and cleared by onDetach; both fields are public, so a caller may also assign
	 * them directly.
	 */
	var listener: AppLinkListener? = null
	var appInfoProvider: AppInfoProvider? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		listener = context as? AppLinkListener
		appInfoProvider = context as? AppInfoProvider
	}

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View? {
		val view = inflater.inflate(R.layout.fragment_recommended_apps, container, false)
		// Each required lookup throws a NullPointerException naming the missing id.
		val btnApp0 = ViewFinder.findChildViewById<LinearLayout>(view, R.id.btn_app0)
				?: throw NullPointerException("Missing required view with ID: " +
						view.resources.getResourceName(R.id.btn_app0))
		val btnApp1 = ViewFinder.findChildViewById<LinearLayout>(view, R.id.btn_app1)
				?: throw NullPointerException("Missing required view with ID: " +
						view.resources.getResourceName(R.id.btn_app1))
		val btnMoreApps = ViewFinder.findChildViewById<LinearLayout>(view, R.id.btn_more_apps)
				?: throw NullPointerException("Missing required view with ID: " +
						view.resources.getResourceName(R.id.btn_more_apps))
		val diagramBkg = ViewFinder.findChildViewById<ImageView>(view, R.id.diagram_bkg)
				?: throw NullPointerException("Missing required view with ID: " +
						view.resources.getResourceName(R.id.diagram_bkg))
		val icApp0 = ViewFinder.findChildViewById<ImageView>(view, R.id.ic_app0)
				?: throw NullPointerException("Missing required view with ID: " +
						view.resources.getResourceName(R.id.ic_app0))
		val icApp1 = ViewFinder.findChildViewById<ImageView>(view, R.id.ic_app1)
				?: throw NullPointerException("Missing required view with ID: " +
						view.resources.getResourceName(R.id.ic_app1))
		val icMoreAppsArrow = ViewFinder.findChildViewById<ImageView>(view, R.id.ic_more_apps_arrow)
				?: throw NullPointerException("Missing required view with ID: " +
						view.resources.getResourceName(R.id.ic_more_apps_arrow))
		val labelApp0 = ViewFinder.findChildViewById<TextView>(view, R.id.label_app0)
				?: throw NullPointerException("Missing required view with ID: " +
						view.resources.getResourceName(R.id.label_app0))
		val labelApp1 = ViewFinder.findChildViewById<TextView>(view, R.id.label_app1)
				?: throw NullPointerException("Missing required view with ID: " +
						view.resources.getResourceName(R.id.label_app1))
		// The layout root must be a RelativeLayout, or this cast throws ClassCastException; the
		// arguments follow the order of the binding's constructor.
		viewBinding = RecommendedAppsBinding(diagramBkg, icApp0, icApp1, icMoreAppsArrow,
				btnApp0, btnApp1, btnMoreApps, view as RelativeLayout, labelApp0, labelApp1)
		// With either interface missing, the views keep their layout defaults and no click
		// handlers are set. Past this line both are non-null, which the !! calls below rely on.
		if (appInfoProvider == null || listener == null) return viewBinding!!.root

		val r = resources
		// getDimensionPixelSize rounds to whole pixels, while the shadow radius and offset below
		// stay float pixels from getDimension.
		val width = r.getDimensionPixelSize(R.dimen.diagram_margin_h)
		val height = r.getDimensionPixelSize(R.dimen.diagram_margin_v)
		val shadowRadius = r.getDimension(R.dimen.diagram_shadow_radius)
		val shadowDy = r.getDimension(R.dimen.diagram_shadow_dy)
		val shadowColor = getColor(R.color.diagram_bkg_shadow_color0, r)
		// The horizontal and vertical margins are each passed twice, in the order width, height,
		// width, height.
		viewBinding!!.diagramBkg.setImageDrawable(ItemShadowParams(
				width, height, width, height,
				shadowRadius, shadowDy, shadowColor))

		//app icons
		viewBinding!!.icApp0.setImageDrawable(appInfoProvider!!.getApp0Icon())
		viewBinding!!.icApp1.setImageDrawable(appInfoProvider!!.getApp1Icon())
		// The arrow is black normally and white when pressed or selected, at full scale in every
		// state, and turned through rotation = 180.
		viewBinding!!.icMoreAppsArrow.setImageDrawable(ButtonStateDrawable(
				normalDrawable = ChevronIcon(color = 0xFF000000.toInt()),
				pressedDrawable = ChevronIcon(color = 0xFFFFFFFF.toInt()),
				selectedDrawable = ChevronIcon(color = 0xFFFFFFFF.toInt()),
				normalScale = 1f,
				pressedScale = 1f,
				selectedScale = 1f
		).apply { rotation = 180 })

		//titles
		viewBinding!!.labelApp0.text = appInfoProvider!!.getApp0Label()
		viewBinding!!.labelApp1.text = appInfoProvider!!.getApp1Label()

		// Uses `?.` because onDetach may null the listener while these views still exist; taps then do
		// nothing.
		viewBinding!!.btnApp0.setOnClickListener { listener?.onApp0Clicked() }
		viewBinding!!.btnApp1.setOnClickListener { listener?.onApp1Clicked() }
		viewBinding!!.btnMoreApps.setOnClickListener { listener?.onMoreAppsClicked() }

		return viewBinding!!.root
	}//end onCreateView()

	override fun onDestroyView() {
		super.onDestroyView()
		// The binding is cleared after super so the views can be released; onCreateView rebuilds it.
		viewBinding = null
	}

	private var viewBinding: RecommendedAppsBinding? = null

	override fun onDetach() {
		// Drops the host references taken in onAttach, so this fragment no longer holds the host after
		// onDetach.
		appInfoProvider = null
		listener = null

		super.onDetach()
	}

	/**
	 * Each method matches one of the three buttons and is called from that button's click
	 * listener.
	 */
	interface AppLinkListener {
		fun onApp0Clicked()
		fun onApp1Clicked()
		fun onMoreAppsClicked()
	}

	/**
	 * Read once per onCreateView, so changes to the host's icons or labels appear only after the
	 * view is recreated.
	 */
	interface AppInfoProvider {
		fun getApp0Icon(): BatteryIconDrawable
		fun getApp1Icon(): AppIconDrawable
		fun getApp0Label(): String
		fun getApp1Label(): String
	}
}
