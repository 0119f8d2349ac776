/*
 * Shows a prompt panel with a close button, three images and a text, framed by a curved top cover,
 * a bordered background and a pointer bubble. Args.newArgs builds the arguments that onCreateView
 * reads: a bottom margin for the main container and the pointer's horizontal position inside the
 * bubble. onCreateView finds each required view and builds a PointerPromptBinding. It then applies
 * the arguments and drawables and sets the subclass's promptText. Last, it calls bindImages so
 * subclasses can fill the three image views. A back press reports DEFAULT_INDEX through the base
 * class.
 */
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
import androidx.viewbinding.ViewBindings
import app.chooser.ClickAction
import app.details.PointerPromptBinding
import app.icons3.BoundsDrawable
import app.icons3.BubbleDrawable
import app.icons3.CurvedTabDrawable
import com.fenleza.mirror.R

abstract class PointerPromptFragment : BaseBackToCloseFragment() {

	/**
	 * This is final, so every prompt subclass reports 0 on a back press.
	 */
	final override val backTargetId: Int get() = DEFAULT_INDEX

	var binding: PointerPromptBinding? = null

	abstract val promptText: Int
	/**
	 * This runs last in onCreateView, after the binding is built and styled.
	 */
	abstract fun bindImages(binding: PointerPromptBinding)

	object Args {
		// These keys must match the ones read in onCreateView.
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
		// Each lookup is nested, and missingId is set first so that the exception names the first
		// missing view.
		val btnClose = ViewBindings.findChildViewById<TextView>(view, R.id.btn_close)
		if (btnClose != null) {
			missingId = R.id.demos_container
			// demos_container only has to exist; it is not kept in the binding.
			if ((ViewBindings.findChildViewById<LinearLayout>(view, R.id.demos_container)) != null) {
				// The root must be a FrameLayout. It is passed to the binding in both the first
				// and third positions.
				val rootLayout = view as FrameLayout
				missingId = R.id.img_0
				val image0 = ViewBindings.findChildViewById<ImageView>(view, R.id.img_0)
				if (image0 != null) {
					missingId = R.id.img_1
					val image1 = ViewBindings.findChildViewById<ImageView>(view, R.id.img_1)
					if (image1 != null) {
						missingId = R.id.img_2
						val image2 = ViewBindings.findChildViewById<ImageView>(view, R.id.img_2)
						if (image2 != null) {
							missingId = R.id.img_pos_pointer
							val imgPosPointer = ViewBindings.findChildViewById<ImageView>(view, R.id.img_pos_pointer)
							if (imgPosPointer != null) {
								missingId = R.id.img_top_cover
								val imgTopCover = ViewBindings.findChildViewById<ImageView>(view, R.id.img_top_cover)
								if (imgTopCover != null) {
									missingId = R.id.main_container
									val mainLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.main_container)
									if (mainLayout != null) {
										missingId = R.id.main_content_container
										val mainContentLayout = ViewBindings.findChildViewById<LinearLayout>(
											view, R.id.main_content_container)
										if (mainContentLayout != null) {
											missingId = R.id.prompt
											val prompt = ViewBindings.findChildViewById<TextView>(view, R.id.prompt)
											if (prompt != null) {
												binding = PointerPromptBinding(
													rootLayout, btnClose, rootLayout, image0, image1, image2,
													imgPosPointer, imgTopCover, mainLayout, mainContentLayout, prompt
												)
												binding!!.apply {
													// Without arguments, the defaults apply: a margin of
													// 0 and the pointer at x 0f.
													val marginBottom = arguments?.getInt("marginBottom", 0) ?: 0
													val pointerPosX = arguments?.getFloat("pointerPosX", 0f) ?: 0f
													(mainContainer.layoutParams as FrameLayout.LayoutParams).apply {
														bottomMargin = marginBottom
													}.let {
														mainContainer.layoutParams = it
													}

													// ClickAction here comes from app.chooser, not the
													// app.actions class that DiagramFragment uses; it
													// receives 2 and this fragment.
													closeButton.setOnClickListener(ClickAction(2, this@PointerPromptFragment))

													val r = resources
													// The same space and stroke width go to the cover,
													// the background and the bubble, and cornerRadius is
													// shared by the cover and the bubble.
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
														BoundsDrawable(
															boundsSpace,
															boundsStrokeWidth
														)
													)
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

													// promptText must be a string resource id,
													// because setText(Int) resolves it.
													promptText.setText(this@PointerPromptFragment.promptText)

													// Because bindImages runs last, a subclass may
													// change the image layouts set up above.
													bindImages(this)
												}
												// This returns the inflated root, now held by the
												// binding.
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
		// This is reached only when a required view is missing; missingId holds its id.
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	final override fun onDestroyView() {
		super.onDestroyView()
		// Dropping the binding releases the destroyed views.
		binding = null
	}

	companion object {
		const val DEFAULT_INDEX = 0
	}
}
