/*
 * Shows a completion prompt whose text comes from the "mainInfo" argument and whose close button
 * reports the "promptFor" argument back to the host. onAttach takes the host as a PromptListener
 * when it implements one, and onCreateView reads the arguments, inflates the layout, looks up its
 * four child views and wraps them in a binding. onDestroyView drops that binding, so views are
 * only reachable between onCreateView and onDestroyView.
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
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.icons3.CheckCircleIcon

import app.details.ActionDonePromptBinding
import com.fenleza.mirror.R

internal class ActionDonePromptFragment : Fragment() {
	companion object {
		const val ZERO = 0
	}

	var listener: PromptListener? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// A host that does not implement PromptListener leaves listener null instead of throwing,
		// and close taps then do nothing.
		listener = context as? PromptListener
	}

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View {
		//init view states from arguments
		val args = arguments
		val mainInfo: String = args?.getString("mainInfo") ?: ""
		// A missing argument bundle or a missing key both give -1.
		promptFor = args?.getInt("promptFor", -1) ?: -1

		val view = inflater.inflate(R.layout.fragment_on_action_done_prompt, container, false)
		// Each required lookup throws a NullPointerException naming the missing id, so a layout
		// mismatch fails here rather than later.
		val btnClose = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.btn_close)
				?: throw NullPointerException("Missing required view with ID: " +
						view.resources.getResourceName(R.id.btn_close))
		val imgCompleted = ViewBindings.findChildViewById<ImageView>(view, R.id.img_completed)
				?: throw NullPointerException("Missing required view with ID: " +
						view.resources.getResourceName(R.id.img_completed))
		val mainInfoLabel = ViewBindings.findChildViewById<TextView>(view, R.id.main_info_label)
				?: throw NullPointerException("Missing required view with ID: " +
						view.resources.getResourceName(R.id.main_info_label))
		val savedPrompt = ViewBindings.findChildViewById<LinearLayout>(view, R.id.saved_prompt)
				?: throw NullPointerException("Missing required view with ID: " +
						view.resources.getResourceName(R.id.saved_prompt))
		// The layout root must be a FrameLayout, or this cast throws ClassCastException.
		viewBinding = ActionDonePromptBinding(view as FrameLayout, btnClose, imgCompleted, mainInfoLabel, savedPrompt)

		imgCompleted.setImageDrawable(CheckCircleIcon(0xFF285A96.toInt()))

		viewBinding!!.mainInfoLabel.text = mainInfo

		// promptFor is read when the tap happens, not when the listener is set.
		viewBinding!!.btnClose.setOnClickListener { listener?.onPromptAction(promptFor) }

		return viewBinding!!.rootView
	}

	/**
	 * Only this class can write it; it stays -1 until onCreateView reads the arguments.
	 */
	var promptFor = -1
		private set

	private var viewBinding: ActionDonePromptBinding? = null

	override fun onDestroyView() {
		super.onDestroyView()
		viewBinding = null
	}

	interface PromptListener {
		fun onPromptAction(promptId: Int)
	}
}
