package app.solraren

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.chooser.ViewFinder
import app.details.PointerPromptBinding
import app.icons3.BubbleDrawable
import app.icons3.CurvedTabDrawable
import app.icons3.PaintedShapeDrawable
import com.fenleza.mirror.R

/**
 * Prompt with a close button, a pointer bubble and three image slots; subclasses provide the text
 * resource and fill the images.
 */
abstract class PointerPromptFragment : BaseBackToCloseFragment() {

	final override val backTargetId: Int get() = DEFAULT_INDEX

	var binding: PointerPromptBinding? = null

	abstract fun getPromptText(): Int
	abstract fun bindImages(binding: PointerPromptBinding)

	object Args {
		// These keys are read back in onCreateView, and a missing key defaults to 0 or 0f.
		// marginBottom becomes the main container's bottom margin in pixels.
		fun newArgs(marginBottom: Int, pointerPosX: Float): Bundle =
			Bundle().apply {
				putInt("marginBottom", marginBottom)
				putFloat("pointerPosX", pointerPosX)
			}
	}

	final override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(
			R.layout.fragment_downward_pointer_prompt0, container, false)
		// Id of the view being looked up, reported if it is missing
		var missingId = R.id.btn_close
		val btnClose = ViewFinder.findChildViewById(view, R.id.btn_close) as TextView?
		if (btnClose != null) {
			missingId = R.id.demos_container
			if ((ViewFinder.findChildViewById(view, R.id.demos_container) as LinearLayout?) != null) {
				// This cast requires the layout's root element to be a FrameLayout.
				val rootLayout = view as FrameLayout
				missingId = R.id.img_0
				val image0 = ViewFinder.findChildViewById(view, R.id.img_0) as ImageView?
				if (image0 != null) {
					missingId = R.id.img_1
					val image1 = ViewFinder.findChildViewById(view, R.id.img_1) as ImageView?
					if (image1 != null) {
						missingId = R.id.img_2
						val image2 = ViewFinder.findChildViewById(view, R.id.img_2) as ImageView?
						if (image2 != null) {
							missingId = R.id.img_pos_pointer
							val imgPosPointer = ViewFinder.findChildViewById(view, R.id.img_pos_pointer) as ImageView?
							if (imgPosPointer != null) {
								missingId = R.id.img_top_cover
								val imgTopCover = ViewFinder.findChildViewById(view, R.id.img_top_cover) as ImageView?
								if (imgTopCover != null) {
									missingId = R.id.main_container
									val mainLayout = ViewFinder.findChildViewById(view, R.id.main_container) as LinearLayout?
									if (mainLayout != null) {
										missingId = R.id.main_content_container
										val mainContentLayout = ViewFinder.findChildViewById(
											view, R.id.main_content_container) as LinearLayout?
										if (mainContentLayout != null) {
											missingId = R.id.prompt
											val prompt = ViewFinder.findChildViewById(view, R.id.prompt) as TextView?
											if (prompt != null) {
												binding = PointerPromptBinding(
													rootLayout, btnClose, rootLayout, image0, image1, image2,
													imgPosPointer, imgTopCover, mainLayout, mainContentLayout, prompt
												)
												binding!!.apply {
													val marginBottom = arguments?.getInt("marginBottom", 0) ?: 0
													val pointerPosX = arguments?.getFloat("pointerPosX", 0f) ?: 0f
													(mainContainer.layoutParams as FrameLayout.LayoutParams).apply {
														bottomMargin = marginBottom
													}.let {
														mainContainer.layoutParams = it
													}

													closeButton.setOnClickListener(PromptClickListener(this@PointerPromptFragment, 0))

													val r = resources
													// These three dimensions are shared by the top
													// cover, the content background and the pointer
													// bubble below.
													val boundsSpace = r.getDimension(R.dimen.prompt_bounds_space)
													val boundsStrokeWidth = r.getDimension(R.dimen.prompt_bounds_stroke_width)
													val cornerRadius = r.getDimension(R.dimen.prompt_diagram_corner_radius)
													topCover.setImageDrawable(
														CurvedTabDrawable(
															boundsSpace,
															boundsStrokeWidth,
															cornerRadius
														)
													)
													ViewCompat.setBackground(
														mainContentContainer,
														PaintedShapeDrawable(
															boundsSpace,
															boundsStrokeWidth
														)
													)
													// pointerPosX comes from the arguments, so newArgs
													// decides where the bubble's pointer is drawn.
													posPointer.setImageDrawable(
														BubbleDrawable(
															boundsSpace,
															boundsStrokeWidth,
															pointerPosX,
															r.getDimension(R.dimen.prompt_diagram_base_height),
															r.getDimension(R.dimen.prompt_diagram_pin_height),
															cornerRadius
														)
													)

													// getPromptText must return a string resource id,
													// because setText(Int) resolves it.
													promptText.setText(getPromptText())

													// Called last, after the shared frame is built, so
													// subclasses only deal with the three image views.
													bindImages(this)
												}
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
		}
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	final override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	companion object {
		const val DEFAULT_INDEX = 0
	}
}
