/*
 * Shows a grid of item categories, each with an icon and a name, and reports the tapped category
 * to the host. onCreateView reads the category codes from the arguments and builds a drawable and
 * a label for each code from 0 to 9. It then sizes the grid, caps its height to fit the screen if
 * needed, and hands both lists to CategoryAdapter. CategoryAdapter caches one ImageLabelBinding
 * per item view in viewBindings, which onDestroy clears through adapter1. A tap maps its position
 * back into categories and calls the Listener that onAttach took from the host.
 */
package app.addnew

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.LinearLayout
import app.colorpicker.HsvButtonListener
import app.decoration.DecorationShapes
import app.details.ImageLabelBinding
import app.solraren.BaseBackToCloseFragment
import app.icons3.ButtonStateDrawable
import app.icons3.ImageIconStyle
import app.icons3.LineIcon
import app.icons3.StateIcon
import app.icons3.StickerIcon
import app.mirror.ui.IntSize
import app.mirror.ui.ViewMap
import app.shape3.Shape
import com.fenleza.mirror.R
import app.drawables.TextIconDrawable
import com.fenleza.mirror.databinding.FragmentAddNewSbCaiItemBinding
import graphics.icons.ArcIcon
import graphics.icons.SplitRectIcon
import graphics.icons.ToolIcon
import shapes.DialogBoxShapes

class SbItemCategoryFragment : BaseBackToCloseFragment() {

	companion object {

		const val DEFAULT_CATEGORY = 0

		fun newInstance(newSbItemCategories: IntArray) = SbItemCategoryFragmentFactory.create(newSbItemCategories)

	}

	/**
	 * Writes only newSbItemCategories; the lockedCategories key that onCreateView reads is not set
	 * here.
	 */
	object SbItemCategoryFragmentFactory {
		fun create(newSbItemCategories: IntArray): SbItemCategoryFragment {
			val fragment = SbItemCategoryFragment()
			fragment.arguments = Bundle().apply {
				putIntArray("newSbItemCategories", newSbItemCategories)
			}
			return fragment
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val res = resources

		// requireArguments throws if the fragment was built without arguments, and the !! below
		// throws if the category array is missing.
		val arguments = requireArguments()

		categories = arguments.getIntArray("newSbItemCategories")!!

		// Codes listed here get their icons wrapped by StateIcon.create. A null or empty array
		// leaves every category unwrapped.
		val possibleLockedCategories = arguments.getIntArray("lockedCategories")
		val lockedCategories = ArrayList<Int>().apply {
			// i# the factory does not put this key
			if (possibleLockedCategories != null && possibleLockedCategories.isNotEmpty()) {
				addAll(
					when (possibleLockedCategories.size) {
						1 -> listOf(possibleLockedCategories[0])
						else -> possibleLockedCategories.toList()
					}
				)
			}
		}

		// These two lists are filled in step, so index i holds the icon and the name of the same
		// category.
		val categoryDrawables = ArrayList<Drawable>()
		val categoryNames = ArrayList<String>()
		// Codes outside 0 to 9 add nothing to either list. Grid positions therefore line up with
		// categories only while every code is in that range.
		for (category in categories) {
			when (category) {
				// Each branch passes three fresh instances of the same icon, plus 1f, 0.85f and
				// 1f, to ButtonStateDrawable. When the code is in lockedCategories, each instance
				// is first wrapped by StateIcon.create.
				0 -> {
					categoryDrawables.add(
						if (lockedCategories.contains(category)) ButtonStateDrawable(
							StateIcon.create(ImageIconStyle(-1)),
							StateIcon.create(ImageIconStyle(-1)),
							StateIcon.create(ImageIconStyle(-1)),
							1f, 0.85f, 1f
						) else ButtonStateDrawable(
							ImageIconStyle(-1),
							ImageIconStyle(-1),
							ImageIconStyle(-1),
							1f, 0.85f, 1f
						)
					)
					categoryNames.add(res.getString(R.string.image))
				}

				1 -> {
					categoryDrawables.add(
						if (lockedCategories.contains(category)) ButtonStateDrawable(
							StateIcon.create(TextIconDrawable()),
							StateIcon.create(TextIconDrawable()),
							StateIcon.create(TextIconDrawable()),
							1f, 0.85f, 1f
						) else ButtonStateDrawable(
							TextIconDrawable(), TextIconDrawable(),
							TextIconDrawable(), 1f, 0.85f, 1f
						)
					)
					categoryNames.add(res.getString(R.string.text))
				}

				2 -> {
					categoryDrawables.add(
						if (lockedCategories.contains(category)) ButtonStateDrawable(
							StateIcon.create(StickerIcon()),
							StateIcon.create(StickerIcon()),
							StateIcon.create(StickerIcon()),
							1f, 0.85f, 1f
						) else ButtonStateDrawable(
							StickerIcon(), StickerIcon(),
							StickerIcon(), 1f, 0.85f, 1f
						)
					)
					categoryNames.add(res.getString(R.string.sticker))
				}

				3 -> {
					categoryDrawables.add(
						if (lockedCategories.contains(category))
							ButtonStateDrawable(
								StateIcon.create(ArcIcon(-1)),
								StateIcon.create(ArcIcon(-1)),
								StateIcon.create(ArcIcon(-1)),
								1f, 0.85f, 1f
							)
						else ButtonStateDrawable(
							ArcIcon(-1),
							ArcIcon(-1),
							ArcIcon(-1),
							1f, 0.85f, 1f
						)
					)
					categoryNames.add(res.getString(R.string.geometric_shape))
				}

				4 -> {
					categoryDrawables.add(
						if (lockedCategories.contains(category))
							ButtonStateDrawable(
								StateIcon.create(Shape.CaptionIcon(-1)),
								StateIcon.create(Shape.CaptionIcon(-1)),
								StateIcon.create(Shape.CaptionIcon(-1)),
								1f, 0.85f, 1f
							)
						else ButtonStateDrawable(
							Shape.CaptionIcon(-1), Shape.CaptionIcon(-1),
							Shape.CaptionIcon(-1), 1f, 0.85f, 1f
						)
					)
					categoryNames.add(res.getString(R.string.shape))
				}

				5 -> {
					categoryDrawables.add(
						if (lockedCategories.contains(category))
							ButtonStateDrawable(
								StateIcon.create(DecorationShapes.CaptionIcon(-1)),
								StateIcon.create(DecorationShapes.CaptionIcon(-1)),
								StateIcon.create(DecorationShapes.CaptionIcon(-1)),
								1f, 0.85f, 1f
							)
						else ButtonStateDrawable(
							DecorationShapes.CaptionIcon(-1), DecorationShapes.CaptionIcon(-1),
							DecorationShapes.CaptionIcon(-1), 1f, 0.85f, 1f
						)
					)
					categoryNames.add(res.getString(R.string.decoration))
				}

				6 -> {
					categoryDrawables.add(
						if (lockedCategories.contains(category))
							ButtonStateDrawable(
								StateIcon.create(DialogBoxShapes.CaptionIcon(-1)),
								StateIcon.create(DialogBoxShapes.CaptionIcon(-1)),
								StateIcon.create(DialogBoxShapes.CaptionIcon(-1)),
								1f, 0.85f, 1f
							)
						else ButtonStateDrawable(
							DialogBoxShapes.CaptionIcon(-1), DialogBoxShapes.CaptionIcon(-1),
							DialogBoxShapes.CaptionIcon(-1), 1f, 0.85f, 1f
						)
					)
					categoryNames.add(res.getString(R.string.dialog_box))
				}

				7 -> {
					categoryDrawables.add(
						if (lockedCategories.contains(category)) ButtonStateDrawable(
							StateIcon.create(SplitRectIcon()),
							StateIcon.create(SplitRectIcon()),
							StateIcon.create(SplitRectIcon()),
							1f, 0.85f, 1f
						) else ButtonStateDrawable(
							SplitRectIcon(),
							SplitRectIcon(),
							SplitRectIcon(),
							1f, 0.85f, 1f
						)
					)
					categoryNames.add(res.getString(R.string.overlay))
				}

				8 -> {
					categoryDrawables.add(
						if (lockedCategories.contains(category)) ButtonStateDrawable(
							StateIcon.create(LineIcon()),
							StateIcon.create(LineIcon()),
							StateIcon.create(LineIcon()),
							1f, 0.85f, 1f
						) else ButtonStateDrawable(
							LineIcon(),
							LineIcon(),
							LineIcon(),
							1f, 0.85f, 1f
						)
					)
					categoryNames.add(res.getString(R.string.line))
				}

				9 -> {
					categoryDrawables.add(
						if (lockedCategories.contains(category)) ButtonStateDrawable(
							StateIcon.create(ToolIcon()),
							StateIcon.create(ToolIcon()),
							StateIcon.create(ToolIcon()),
							1f, 0.85f, 1f
						) else ButtonStateDrawable(
							ToolIcon(),
							ToolIcon(),
							ToolIcon(),
							1f, 0.85f, 1f
						)
					)
					categoryNames.add(res.getString(R.string.group))
				}
			}
		}

		val view = inflater.inflate(R.layout.fragment_add_new_sbitem, container, false)
		binding = FragmentAddNewSbCaiItemBinding.bind(view).apply {
			btnClose.setOnClickListener(HsvButtonListener(
				6, this@SbItemCategoryFragment
			))

			// The grid has at most three columns, and the column width is a third of the container
			// width even when fewer columns are used.
			val numColumns = if (categoryDrawables.size < 3) categoryDrawables.size else 3
			val widthDimenId = R.dimen.add_new_container_width
			val widthAddNew = res.getDimensionPixelSize(widthDimenId)
			val columnWidth = widthAddNew / 3
			val heightDimenId = R.dimen.add_new_item_height
			val itemHeight = res.getDimensionPixelSize(heightDimenId)
			grid.apply {
				this.numColumns = numColumns
				this.columnWidth = columnWidth

				// i# limit the grid height when the whole panel is taller than the screen
				val rows = (categoryDrawables.size / numColumns) + when {
					categoryDrawables.size % numColumns > 0 -> 1; else -> 0
				}
				// rows is the category count divided by the column count, rounded up. For example,
				// ten categories in three columns give 3 + 1 = 4 rows. The panel height is then
				// the title bar, the close button's top margin and its height, plus four times the
				// item height with vertical spacing.
				val containerHeight =
					res.getDimensionPixelSize(R.dimen.add_new_title_bar_height) +
						res.getDimensionPixelSize(R.dimen.add_new_btn_close_margin_top) +
						res.getDimensionPixelSize(R.dimen.add_new_btn_close_height) +
						(
							itemHeight + res.getDimensionPixelSize(R.dimen.add_new_vertical_spacing)
							) * rows

				// The available height is the screen height minus the container's vertical margin,
				// taken once for the top and once for the bottom.
				val windowHeight = res.displayMetrics.heightPixels -
					res.getDimensionPixelSize(R.dimen.add_new_container_vertical_margin) * 2
				if (containerHeight > windowHeight) {
					// The grid gets whatever height is left after the title bar, the close button
					// margin and the close button, so rows beyond that must be scrolled to. The
					// cast requires the grid's parent in the layout to be a LinearLayout.
					layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
						height = windowHeight -
							res.getDimensionPixelSize(R.dimen.add_new_title_bar_height) -
							res.getDimensionPixelSize(R.dimen.add_new_btn_close_margin_top) -
							res.getDimensionPixelSize(R.dimen.add_new_btn_close_height)
					}
				}

				val context = requireContext()
				// The same adapter is kept in adapter1 so onDestroy can still reach its
				// viewBindings after the binding has been released.
				CategoryAdapter(
					context, categoryDrawables, categoryNames, columnWidth, itemHeight
				).let {
					adapter = it
					adapter1 = it
				}

				onItemClickListener = CategoryItemClickListener()
			}
		}

		return binding!!.root
	}

	override fun onDestroy() {
		// Clearing drops the view-to-binding entries the adapter kept for the grid's item views.
		adapter1?.let {
			it.viewBindings.clear()
		}
		super.onDestroy()
	}

	override fun onDestroyView() {
		binding = null

		super.onDestroyView()
	}

	override val backTargetId: Int
		get() = 0

	private var listener: Listener? = null

	private var adapter1: CategoryAdapter? = null
	private lateinit var categories: IntArray
	private var binding: FragmentAddNewSbCaiItemBinding? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)

		listener = context as? Listener
	}

	inner class CategoryItemClickListener : AdapterView.OnItemClickListener {

		override fun onItemClick(
			parent: AdapterView<*>, view: View, position: Int, id: Long
		) {
			// Reports the category code, not the position. This relies on the drawables list
			// having one entry per code, in the same order as categories.
			listener?.onMainMenuSelected(categories[position])
		}

	}

	/**
	 * Feeds the grid from the parallel icon and name lists, and sizes every item view to itemWidth
	 * by itemHeight.
	 */
	class CategoryAdapter(
		context: Context, private val iconDrawables: ArrayList<Drawable>, private val categoryNames: ArrayList<String>,
		itemWidth: Int, itemHeight: Int
	) : BaseAdapter() {

		private val inflater = LayoutInflater.from(context)
		private val itemSize = IntSize(itemWidth, itemHeight)

		//i# view bindings
		val viewBindings = ViewMap<ImageLabelBinding>()

		override fun getCount(): Int {
			return iconDrawables.size
		}

		/**
		 * No item objects or stable ids are exposed; the click listener reads categories directly
		 * instead.
		 */
		override fun getItem(position: Int): Any? {
			return null
		}

		override fun getItemId(position: Int): Long {
			return 0
		}

		override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
			val view: View
			val binding: ImageLabelBinding

			// A freshly inflated view gets fixed AbsListView layout params, so every cell has the
			// computed item size.
			if (convertView == null) {
				view = inflater.inflate(R.layout.add_new_item, parent, false)
				binding = ImageLabelBinding.bind(view)

				view.layoutParams = AbsListView.LayoutParams(itemSize.width, itemSize.height)
			} else {
				view = convertView
				// A recycled view reuses the binding stored for it. If none is stored, the view is
				// bound again.
				binding = viewBindings[convertView] ?: ImageLabelBinding.bind(convertView)
			}

			// The binding is stored only once per view, so later recycling of that view finds it.
			if (viewBindings[view] == null) {
				viewBindings.put(view, binding)
			}

			// Both the label and the image are set on every call, because a recycled view still
			// shows the item it last held.
			with(binding) {
				labelView.text = categoryNames[position]
				imageView.setImageDrawable(iconDrawables[position])
			}

			return view
		}

	}

	interface Listener {

		fun onMainMenuSelected(category: Int)

	}

}
