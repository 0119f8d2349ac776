/*
 * Lays out a diagram of source, arrow, container, equals-sign and result images over a shadowed
 * background, with a go button below. Subclasses supply only the three main drawables and the
 * label styling. onCreateView finds each required view and builds a DiagramBinding. It then draws
 * the shadow, line and chevron drawables, calls the subclass hooks and wires the go button to a
 * ClickAction that receives this fragment. onAttach, onCreateView and onDestroyView are final, so
 * subclasses cannot bypass this setup, and the binding exists only between view creation and
 * destruction.
 */
package app.solraren

import android.content.Context
import android.graphics.drawable.Drawable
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
import app.actions.ClickAction
import app.details.DiagramBinding
import app.icons3.ButtonStateDrawable
import app.icons3.ChevronIcon
import app.icons3.ItemShadowParams
import app.icons3.LinesDrawable
import app.icons3.SourceDrawable
import app.resources.getColor
import com.fenleza.mirror.R

abstract class DiagramFragment : Fragment() {

	/**
	 * onAttach stores a host that implements this interface in listener.
	 */
	interface Listener {
		fun onDiagramAction(fragment: DiagramFragment)
	}

	companion object {
		const val DEFAULT_INDEX = 0

		/**
		 * The view must sit in a LinearLayout, or the cast throws. Setting layoutParams requests a
		 * new layout, so the params are reassigned only when the weight is not already 5; repeat
		 * calls just swap the drawable.
		 */
		fun applyWeightedDrawable(view: ImageView, ic: Drawable) {
			var lp = view.layoutParams as LinearLayout.LayoutParams
			if(lp.weight != 5f){
				lp.weight = 5f
				view.layoutParams = lp
			}

			view.setImageDrawable(ic)
		}
	}

	// The following members have to be implemented by the final fragment.

	abstract val sourceDrawable: SourceDrawable
	/**
	 * These drawables and sourceDrawable are read during onCreateView, so overrides must be ready
	 * by the time the view is created.
	 */
	abstract val containerDrawable: Drawable
	abstract val resultDrawable: Drawable
	// styles the label of the go button
	abstract fun styleLabel(view: TextView)

	/**
	 * This is non-null only between onCreateView and onDestroyView.
	 */
	var binding: DiagramBinding? = null

	var listener: Listener? = null

	final override fun onAttach(context: Context) {
		super.onAttach(context)
		// The cast gives null when the host does not implement Listener.
		listener = context as? Listener
	}

	final override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(R.layout.fragment_diagram0, container, false)
		// Id of the view being looked up, reported if it is missing
		var missingId = R.id.btn_go
		// Lookups follow the same pattern as the other prompts: missingId is set just before each
		// lookup, so the first missing view is the one named in the exception.
		val btnGo = ViewFinder.findChildViewById(view, R.id.btn_go) as LinearLayout?
		if (btnGo != null) {
			missingId = R.id.diagram_bkg
			val diagramBkg = ViewFinder.findChildViewById(view, R.id.diagram_bkg) as ImageView?
			if (diagramBkg != null) {
				// The inflated root must be a RelativeLayout, or this cast throws.
				val rootLayout = view as RelativeLayout
				missingId = R.id.ic_go_arrow
				val icGoArrow = ViewFinder.findChildViewById(view, R.id.ic_go_arrow) as ImageView?
				if (icGoArrow != null) {
					missingId = R.id.img_arrow
					val imgArrow = ViewFinder.findChildViewById(view, R.id.img_arrow) as ImageView?
					if (imgArrow != null) {
						missingId = R.id.img_container
						val imgContainer = ViewFinder.findChildViewById(view, R.id.img_container) as ImageView?
						if (imgContainer != null) {
							missingId = R.id.img_equal_sign
							val imgEqualSign = ViewFinder.findChildViewById(view, R.id.img_equal_sign) as ImageView?
							if (imgEqualSign != null) {
								missingId = R.id.img_result
								val imgResult = ViewFinder.findChildViewById(view, R.id.img_result) as ImageView?
								if (imgResult != null) {
									missingId = R.id.img_source
									val imgSource = ViewFinder.findChildViewById(view, R.id.img_source) as ImageView?
									if (imgSource != null) {
										missingId = R.id.label_go
										val labelGo = ViewFinder.findChildViewById(view, R.id.label_go) as TextView?
										if (labelGo != null) {
											binding = DiagramBinding(
												rootLayout, btnGo, diagramBkg, icGoArrow, imgArrow,
												imgContainer, imgEqualSign, imgResult, imgSource, labelGo
											)
											binding!!.apply {
												val r = resources

												// The horizontal and vertical margins are each
												// passed twice, alternating, so the shadow gets
												// matching margins on opposite sides.
												val diagramBkgMarginH = r.getDimensionPixelSize(R.dimen.diagram_margin_h)
												val diagramBkgMarginV = r.getDimensionPixelSize(R.dimen.diagram_margin_v)
												diagramBkg.setImageDrawable(
													ItemShadowParams(
														diagramBkgMarginH, diagramBkgMarginV,
														diagramBkgMarginH, diagramBkgMarginV,
														r.getDimension(R.dimen.diagram_shadow_radius),
														r.getDimension(R.dimen.diagram_shadow_dy),
														getColor(R.color.diagram_bkg_shadow_color0, r)
													)
												)

												// Only the three subclass drawables are forced to
												// weight 5. The arrow and equals-sign views keep the
												// weights from the layout.
												applyWeightedDrawable(imgSource, sourceDrawable)
												imgArrow.setImageDrawable(LinesDrawable())
												applyWeightedDrawable(imgContainer, containerDrawable)
												imgEqualSign.setImageDrawable(LinesDrawable())
												applyWeightedDrawable(imgResult, resultDrawable)
												// The rotation is set on the combined drawable after
												// it is built, so it applies to every state.
												icGoArrow.setImageDrawable(
													ButtonStateDrawable(
														ChevronIcon(0xFF285A96.toInt()),
														ChevronIcon(0xFFFFFFFF.toInt()),
														ChevronIcon(0xFFFFFFFF.toInt()),
														1f, 1f, 1f
													).apply {
														rotation = 180
													}
												)

												// The subclass styles the label only after all the
												// images have been set.
												styleLabel(labelGo)

												// ClickAction receives 2 and this fragment.
												btnGo.setOnClickListener(ClickAction(2, this@DiagramFragment))
											}
											// The returned view is the root inflated above, now
											// held by the binding.
											return binding!!.rootView
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// This is reached only when a lookup returned null; missingId names that view.
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	final override fun onDestroyView() {
		super.onDestroyView()
		// Dropping the binding releases the destroyed view tree while the fragment instance lives
		// on.
		binding = null
	}
}
