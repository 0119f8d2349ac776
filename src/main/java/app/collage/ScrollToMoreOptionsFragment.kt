/*
 * Shows a prompt telling the user to scroll for more options, framed by custom drawables.
 * onCreateView inflates the layout and looks up each required child, throwing if one is absent. It
 * then wraps the children in a binding, offsets the main container by the bottomMargin argument,
 * and gives the cover, content background, pointer and image their drawables. The binding exists
 * only from onCreateView until onDestroyView clears it.
 */
package app.collage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.solraren.BaseBackToCloseFragment
import androidx.viewbinding.ViewBindings
import app.chooser.ClickAction
import app.icons3.BubbleDrawable
import app.icons3.BoundsDrawable
import app.icons3.CurvedTabDrawable
import app.icons3.ImageDrawableTint
import app.details.ScrollToMoreOptionsPromptBinding
import com.fenleza.mirror.R

class ScrollToMoreOptionsFragment : BaseBackToCloseFragment() {
    /**
     * Non-null only while the view exists; every binding!! in onCreateView depends on it having
     * just been assigned.
     */
    private var binding: ScrollToMoreOptionsPromptBinding? = null
    override val backTargetId get() = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_scroll_to_show_more_options_prompt, container, false)
        val btnClose = ViewBindings.findChildViewById<TextView>(view, R.id.btn_close)
            ?: throw missingView(view, R.id.btn_close)
        val demosContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.demos_container)
            ?: throw missingView(view, R.id.demos_container)
        // The inflated root must be a FrameLayout or this cast throws ClassCastException; the same
        // root fills two binding parameters.
        val root = view as FrameLayout
        val img = ViewBindings.findChildViewById<ImageView>(view, R.id.img)
            ?: throw missingView(view, R.id.img)
        val imgPosPointer = ViewBindings.findChildViewById<ImageView>(view, R.id.img_pos_pointer)
            ?: throw missingView(view, R.id.img_pos_pointer)
        val imgTopCover = ViewBindings.findChildViewById<ImageView>(view, R.id.img_top_cover)
            ?: throw missingView(view, R.id.img_top_cover)
        val mainContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.main_container)
            ?: throw missingView(view, R.id.main_container)
        val mainContentContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.main_content_container)
            ?: throw missingView(view, R.id.main_content_container)
        val prompt = ViewBindings.findChildViewById<TextView>(view, R.id.prompt)
            ?: throw missingView(view, R.id.prompt)
        binding = ScrollToMoreOptionsPromptBinding(root, btnClose, demosContainer, root, img, imgPosPointer, imgTopCover, mainContainer,
                mainContentContainer, prompt)

        // Vertical offset
        val v = arguments?.getInt("bottomMargin", 0) ?: 0

        // Horizontal position of the pointer
        val tcWidth = container!!.width * 0.5f

        // The margin comes from the bottomMargin argument, and falls back to 0 when there are no
        // arguments or no such key. For example, bottomMargin 120 gives the container a 120-pixel
        // bottom margin. The params are set back on the view so the change takes effect.
        val params = binding!!.mainContainer.layoutParams as FrameLayout.LayoutParams
        params.bottomMargin = v
        binding!!.mainContainer.layoutParams = params
        binding!!.btnClose.setOnClickListener(ClickAction(2, this))

        val resources = resources
        // One space, stroke width and corner radius feed the cover, the content background and the
        // pointer bubble alike.
        val boundsSpace = resources.getDimension(R.dimen.prompt_bounds_space)
        val boundsStrokeWidth = resources.getDimension(R.dimen.prompt_bounds_stroke_width)
        val diagramCornerRadius = resources.getDimension(R.dimen.prompt_diagram_corner_radius)

        binding!!.imgTopCover.setImageDrawable(
                CurvedTabDrawable(boundsSpace, boundsStrokeWidth, diagramCornerRadius))
        ViewCompat.setBackground(binding!!.mainContentContainer,
                BoundsDrawable(boundsSpace, boundsStrokeWidth))

        // The bubble receives half the container's width, so a 1080-pixel container passes 540.
        // container!! throws when the view is inflated without a parent.
        binding!!.imgPosPointer.setImageDrawable(
                BubbleDrawable(boundsSpace, boundsStrokeWidth,
                        tcWidth,
                        resources.getDimension(R.dimen.prompt_diagram_base_height),
                        resources.getDimension(R.dimen.prompt_diagram_pin_height),
                        diagramCornerRadius)
        )
        binding!!.prompt.setText(R.string.mirror_scroll_to_show_more_options)

        binding!!.img.setImageDrawable(ImageDrawableTint().apply {
            scale = 0.7f
        })
        return binding!!.rootView
    }

    /**
     * Builds the exception for a missing child, naming the id by its resource name.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * The binding is dropped before the superclass tears the view down, so no view is held past
     * its lifetime.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
