/*
 * Shows a grid of selectable item icons for one sbCaiStyle and reports the chosen item to the
 * host. SbCaiFragmentFactory writes the arguments, and onCreateView reads them back. onCreateView
 * builds one ButtonStateDrawable per entry of itemStyles and hands the list to a
 * DrawableListAdapter. A tap maps its grid position back into itemStyles and calls the Listener
 * that onAttach took from the host context.
 */
package app.addnew

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import app.colorpicker.ClearButtonListener
import app.solraren.BaseBackToCloseFragment
import app.icons3.ButtonStateDrawable
import app.mirror.footer.DrawableListAdapter
import app.mirror.ui.IntSize
import app.shapeicons.ShapeFactory
import com.fenleza.mirror.R
import com.fenleza.mirror.databinding.FragmentAddNewSbCaiItemBinding
import tool.ToolFactory

class SbCaiFragment : BaseBackToCloseFragment() {

	companion object {
		const val DEFAULT_INDEX = 0

		/**
		 * Delegates to SbCaiFragmentFactory, so both ways of creating the fragment write the same
		 * argument keys.
		 */
		fun newInstance(sbCaiStyle: Int, titleLabel: String?, itemStyles: IntArray) =
			SbCaiFragmentFactory.create(sbCaiStyle, titleLabel, itemStyles)
	}

	object SbCaiFragmentFactory {
		fun create(sbCaiStyle: Int, titleLabel: String?, itemStyles: IntArray): SbCaiFragment {
			val fragment = SbCaiFragment()
			fragment.arguments = Bundle().apply {
				putInt("sbCaiStyle", sbCaiStyle)
				putString("titleLabel", titleLabel)
				putIntArray("itemStyles", itemStyles)
			}
			return fragment
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val v = inflater.inflate(R.layout.fragment_add_new_sb_cai_item, container, false)
		val binding = FragmentAddNewSbCaiItemBinding.bind(v)
		this.binding = binding

		// Without arguments the inflated layout is returned with no title, grid contents or click
		// listeners set, and sbCaiStyle stays at 3.
		val arguments = this.arguments ?: return binding.root

		sbCaiStyle = arguments.getInt("sbCaiStyle", 3)
		binding.titleBar.text = arguments.getString("titleLabel")
			?: resources.getString(R.string.shape)

		binding.btnClose.setOnClickListener(ClearButtonListener(6, this))

		// The !! throws if the arguments lack itemStyles. The array's order sets both the icon
		// order in the grid and the value each click reports.
		itemStyles = arguments.getIntArray("itemStyles")!!
		// Style 3 draws each entry with ToolFactory and style 4 with ShapeFactory. Any other style
		// gives an empty grid, though itemStyles is still kept.
		val iconDrawables = when (sbCaiStyle) {
			3 -> ArrayList<Drawable>().apply {
				itemStyles.forEach {
					add(
						ButtonStateDrawable(
							ToolFactory.create(it), ToolFactory.create(it), ToolFactory.create(it),
							1f, 0.85f, 1f
						)
					)
				}
			}

			4 -> ArrayList<Drawable>().apply {
				itemStyles.forEach {
					add(
						ButtonStateDrawable(
							ShapeFactory.create(it), ShapeFactory.create(it), ShapeFactory.create(it),
							1f, 0.85f, 1f
						)
					)
				}
			}

			else -> ArrayList<Drawable>()
		}

		// The grid has at most three columns, but each column is always a third of the container
		// width. So two items give two columns that fill two thirds of it.
		val numColumns = if (iconDrawables.size < 3) iconDrawables.size else 3
		val widthDimenId = R.dimen.add_new_container_width
		val widthAddNew = resources.getDimensionPixelSize(widthDimenId)
		val columnWidth = widthAddNew / 3
		val heightDimenId = R.dimen.add_new_ic_length
		val itemHeight = resources.getDimensionPixelSize(heightDimenId)
		val itemSize = IntSize(columnWidth, itemHeight)
		binding.grid.apply {
			this.numColumns = numColumns
			this.columnWidth = columnWidth
			adapter = DrawableListAdapter(iconDrawables, itemSize)
			onItemClickListener = StyleItemClickListener()
		}

		return binding.root
	}

	override fun onDestroyView() {
		// The binding is released here because the view it wraps is gone. The next onCreateView
		// builds a new one.
		binding = null

		super.onDestroyView()
	}

	override val backTargetId: Int
		get() = 0

	private var listener: Listener? = null

	private var sbCaiStyle = 3
	private lateinit var itemStyles: IntArray

	override fun onAttach(context: Context) {
		super.onAttach(context)

		// This is null when the host does not implement Listener, and then clicks do nothing.
		listener = context as? Listener
	}

	inner class StyleItemClickListener : AdapterView.OnItemClickListener {
		override fun onItemClick(
			parent: AdapterView<*>, view: View, position: Int, id: Long
		) {
			// Grid positions map one to one onto itemStyles because the drawables were built from
			// it in the same order.
			listener?.onPanelValueChanged(sbCaiStyle, itemStyles[position])
		}

	}

	interface Listener {

		fun onPanelValueChanged(sbCaiStyle: Int, itemStyle: Int)

	}

	//i# view bindings
	private var binding: FragmentAddNewSbCaiItemBinding? = null

}
