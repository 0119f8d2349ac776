/*
 * Lets the user browse the file system and pick a path, with arguments set by PickerFactory and
 * read back in onAttach. dirList holds the chain of directories from the topmost named ancestor
 * down to the current one, which is always last. childList holds the current directory's entries,
 * filtered by the requested type codes. Both adapters read those lists straight from the fragment.
 * onAttach must fill the lists before onCreateView builds the adapters and title bar. After that,
 * every navigation changes dirList, then calls updateTitleBar, then loadChildList, then notifies
 * the file adapter.
 */
package app.solraren

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings as ViewFinder
import app.colorpicker2.ClickAction
import app.icons3.ButtonStateDrawable
import app.icons3.ColorFill2
import app.icons3.DocumentIcon
import app.icons3.GenericFileIcon
import app.icons3.ImageIconStyle
import app.mirror.ui.IconBinder
import app.mirror.ui.ModelHolder
import app.mirror.ui.PreviewHolder2
import app.mirror.ui.ViewMap
import app.model.FontManager
import app.ui.ClickListener
import app.details.ListItemDocBinding
import app.details.ListItemDirBinding
import app.details.DropDownTitleBarBinding
import app.details.FragmentDocPickerBinding
import app.ui.ScreensClickListener
import com.fenleza.mirror.R
import java.io.File
import java.io.FileFilter
import java.util.Arrays
import java.util.Comparator
import java.util.Locale

@Suppress("ConstantConditionIf")
class SolraRenFragment : BaseBackToCloseFragment() {
	object PickerFactory {
		/**
		 * Each Bundle key here must match the one onAttach reads back. fileTypes must be non-null,
		 * since loadChildList dereferences it with !!. Only codes 100 (writable folders) and 101
		 * (font files) list anything.
		 */
		fun newInstance(
			forWrite: Boolean,
			showAddButton: Boolean,
			fileTypes: IntArray?,
			defaultDirPath: String
		): SolraRenFragment {
			val fragment = SolraRenFragment()
			val args = Bundle()
			args.putString  (ARG_DEFAULT_DIR_PATH , defaultDirPath      )
			args.putBoolean (ARG_FOR_WRITE        , forWrite            )
			args.putBoolean (ARG_SHOW_BTN_ADD     , showAddButton       )
			args.putIntArray(ARG_FILE_TYPES_TO_SHOW, fileTypes)
			fragment.arguments = args
			return fragment
		}
	}
	
	interface PickerListener {
		fun onPathPicked(path: String)
		fun onCancel()
	}
	
	//constants
	companion object {
		private const val ZERO                      = 0

		private const val ARG_DEFAULT_DIR_PATH      = "DefaultDirPath"
		private const val ARG_FOR_WRITE             = "forWrite"
		private const val ARG_SHOW_BTN_ADD          = "showBtnAdd"
		private const val ARG_FILE_TYPES_TO_SHOW    = "fileTypesToShow"
	}
	
	//interface
	var listener: PickerListener? = null
	//override
	override  val backTargetId: Int = 200
	//property
	private lateinit var    titleBar        : IconBinder
	var                     dirAdapter      : DirTreeAdapter?   = null
	private var             forWrite        : Boolean           = false
	private var             showAddButton   : Boolean           = false
	private var             fileTypes       : IntArray?         = null
    /**
     * Ordered outermost first and current directory last. It is never empty after onAttach, which
     * lets loadChildList and updateTitleBar read its last element.
     */
    val dirList  = ArrayList<File>()
	//sub views/sub adapters/models
	var                     childAdapter    : FileListAdapter?  = null
	var                     binding         : FragmentDocPickerBinding?              = null
	/**
	 * Rebuilt from scratch by every loadChildList call. FileListAdapter reads it directly, so the
	 * adapter must be notified after each rebuild.
	 */
	private val childList = ArrayList<File>()
	
	init {
		//	external storage root is resolved on creation
		Environment.getExternalStorageDirectory().path
	}
	
	override fun onAttach(context: Context) {
		super<BaseBackToCloseFragment>.onAttach(context)
		
		//1, get arguments
		val defaultDirPathO: String?
		requireArguments().let {
			defaultDirPathO = it.getString (ARG_DEFAULT_DIR_PATH  )
			forWrite        = it.getBoolean (ARG_FOR_WRITE          )
			showAddButton   = it.getBoolean (ARG_SHOW_BTN_ADD       )
			fileTypes       = it.getIntArray(ARG_FILE_TYPES_TO_SHOW)
		}
		
		//2, load initial dir list
		var filePath = defaultDirPathO!!
		dirList.add(File(filePath))
		while (true) {
			// parentFile is null at the top of an absolute path, or for a single-name relative
			// path. Either case ends the walk.
			val parentDir = File(filePath).parentFile ?: break
			// Trimming every char up to a space means a parent whose name is blank or only control
			// characters also stops the walk.
			val fileName = parentDir.name.trim { it <= ' ' }
			if (fileName == "") {
				break
			}
			dirList.add(ZERO, parentDir)
			filePath = parentDir.path
		}
		loadChildList()
		
		//3, get listener
		listener = context as? PickerListener
	}
	
	/**
	 * Appends one sorted group per type code, in the order the codes appear. For example, [100,
	 * 101] gives sorted folders, then sorted fonts. A repeated code adds its group twice, and an
	 * unknown code adds nothing.
	 */
	fun loadChildList() {
		val curDir = dirList[dirList.size-1]
		childList.clear()
		for (fileType in fileTypes!!) {
			when (fileType) {
                100 -> {
                    //	folders
                    curDir.listFiles(WritableDirFilter)?.let {
                        if (it.isNotEmpty()) {
                            Arrays.sort(it, NameComparator)
                            childList.addAll(it.toList())
                        }
                    }
                }
				101	-> {
                    //	font files
                    curDir.listFiles(FontManager.FontFileFilter.instance)?.let {
                        if (it.isNotEmpty()) {
                            Arrays.sort(it, NameComparator)
                            childList.addAll(it.toList())
                        }
                    }
                }
			}
		}
	}
	
	override fun onCreateView(
		inflater			: LayoutInflater,
		container			: ViewGroup?,
		savedInstanceState	: Bundle?
	): View {
		// Views are looked up by hand. missingId always names the lookup about to be tried, so the
		// exception below reports the first view the layout lacks.
		val view = inflater.inflate(R.layout.fragment_doc_picker, container, false)
		var missingId = R.id.doc_tree
		val docTree: ListView? = ViewFinder.findChildViewById(view, R.id.doc_tree)
		if (docTree != null) {
			missingId = R.id.doc_tree_container
			val docTreeContainer: LinearLayout? = ViewFinder.findChildViewById(view, R.id.doc_tree_container)
			if (docTreeContainer != null) {
				val root = view as RelativeLayout
				missingId = R.id.list
				val list: ListView? = ViewFinder.findChildViewById(view, R.id.list)
				if (list != null) {
					missingId = R.id.title_bar
					val titleBarView: View? = ViewFinder.findChildViewById(view, R.id.title_bar)
					if (titleBarView != null) {
						val titleBinding = DropDownTitleBarBinding.bind(titleBarView)
						val binding = FragmentDocPickerBinding(root, docTree, docTreeContainer, root, list, titleBinding)
						this.binding = binding
						
						//main list
						titleBar = IconBinder(titleBinding)
						// The add button is removed from layout (GONE) rather than hidden, so it
						// takes no space when showAddButton is false.
						titleBinding.btnAddContainer.visibility = if (showAddButton) View.VISIBLE else View.GONE
						titleBar.binding.btnBack.setOnClickListener(ClickAction(1, this))
						titleBar.binding.btnAdd.setOnClickListener(ClickAction2(0, this))
						titleBar.binding.btnOk.setOnClickListener(ScreensClickListener(2, this))
						
						//dir tree
						titleBar.binding.dropDownTitle.setOnClickListener(ViewClickListener(0, this))
						// titleBar is lateinit and was assigned just above. updateTitleBar must
						// not run before this point.
						updateTitleBar()
						//	main list
						childAdapter = FileListAdapter(this)
						binding.list.adapter = childAdapter
						binding.list.onItemClickListener = ChildClickListener()
						//	header
						binding.docTreeContainer.setOnClickListener(ClickListener(2, this))
						//	drop down list
						dirAdapter = DirTreeAdapter(this)
						binding.docTree.adapter = dirAdapter
						binding.docTree.onItemClickListener = DirClickListener()
						
						return binding.rootView
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}
	
	/**
	 * The label shows the current directory's name. The tree drop-down is enabled only when there
	 * is an ancestor to go back to (more than one entry). The buttons appear when the current
	 * directory is writable in write mode, or readable otherwise.
	 */
	fun updateTitleBar() {
		val currentDir = dirList.last()
		titleBar.binding.label.text = currentDir.name
		//	drop down buttons
		val enabled = (dirList.size > 1)
		//		tree dropdown button
		titleBar.binding.dropDownTitle.isEnabled = enabled
		//		tree icon
		titleBar.binding.imgDropDown.visibility = if (enabled) {
			View.VISIBLE
		} else {
			View.GONE
		}
		//		create-folder/select-folder buttons (if for write)
		val forWriteReady = if (forWrite) {
			currentDir.canWrite()
		} else {
			currentDir.canRead()
		}
		titleBar.binding.buttonsContainer.visibility = if (forWriteReady) {
			View.VISIBLE
		} else {
			View.GONE
		}
	}

	/**
	 * Only directory rows navigate; tapping a file row does nothing. The order matters: dirList is
	 * pushed first, because updateTitleBar and loadChildList both read its last element.
	 */
	inner class ChildClickListener : AdapterView.OnItemClickListener {
		override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
			val file = childList[position]
			if (file.isDirectory) {
				dirList.add(file)
				updateTitleBar()
				loadChildList()
				childAdapter!!.notifyDataSetChanged()
				//	scroll
				binding!!.list.smoothScrollToPosition(0)
			}
		}
	}
	
	inner class DirClickListener : AdapterView.OnItemClickListener {
		override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
			// Picking the last (current) entry skips the reload but still hides the tree. Example:
			// with four entries and position 1 picked, the loop runs for i = 3 and 2. It removes
			// two tail items, leaving position 1 as the current directory.
			if (position < dirList.size-1) {
				//	truncate dir list
				for (i in dirList.size-1 downTo position+1) {
					dirList.removeAt(dirList.size-1)
				}
				updateTitleBar()
				loadChildList()
				childAdapter!!.notifyDataSetChanged()
				//	scroll
				binding!!.list.smoothScrollToPosition(0)
			}
			//hide list
			binding!!.docTreeContainer.visibility = View.GONE
		}
		
	}
	
	/**
	 * getItemId always returns 0, so row ids carry no meaning. Rows are identified by position
	 * only.
	 */
	class FileListAdapter(private val fragment: SolraRenFragment) : BaseAdapter() {
		private val inflater	= LayoutInflater.from(fragment.requireActivity())
		
		override fun getCount(): Int {
			return fragment.childList.size
		}
		override fun getItem(position: Int): Any? {
			return if (position in 0 until fragment.childList.size) {
				fragment.childList[position]
			} else {
				null
			}
		}
		override fun getItemId(position: Int): Long {
			return ZERO.toLong()
		}
		
		/**
		 * Maps each recycled row view to its holder, so rebinding skips rebuilding the binding.
		 * The cache is cleared in onDestroyView.
		 */
		val holderCache = ViewMap<ModelHolder>()
		override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
			//a, view
			val view: View
			//b, get holder and view
			val holder	: ModelHolder
            if (convertView == null) {
                val binding = ListItemDocBinding.a(inflater.inflate(R.layout.list_item_doc, parent, false))
                view    = binding.rootView
                holder  = ModelHolder(binding)
            } else {
                view    = convertView
                // A recycled view that has no cached holder gets a fresh one bound from it. That
                // holder is then cached just below.
                holder  = holderCache.get(convertView)
                            ?: ModelHolder(ListItemDocBinding.a(convertView))
            }
            if (holderCache.get(view) == null) {
                holderCache.put(view, holder)
            }
			
			//c, get model
			val file = getItem(position) as File?
			file?: return view
			
			//d, set views
			//		name and style
			holder.model.label.text = file.name
			val icon = holder.model.icon
			if (file.isDirectory) {
                icon.setImageDrawable(
                    ButtonStateDrawable(
                        ColorFill2(Color.GRAY),
                        ColorFill2(Color.WHITE),
                        ColorFill2(Color.WHITE),
                        1.0f, 1.0f, 1.0f
                    )
                )
			} else if (file.isFile) {
				//	icon
				val path = file.path
                // The text after the last dot is taken as the extension. "Font.TTF" gives "TTF",
                // then "ttf", which selects the document icon. With no dot, lastIndexOf gives -1,
                // so the whole path is compared and falls to the generic icon.
                val fileExtention = path.substring(path.lastIndexOf(".") + 1)
                // A fixed locale keeps lowercasing the same on every device. Under some locales,
                // such as Turkish, "I" would not lower to "i".
                when (fileExtention.lowercase(Locale.ENGLISH)) {
                    "jpg", "jpeg", "png" -> {
                        icon.setImageDrawable(
                            ButtonStateDrawable(
                                ImageIconStyle(Color.GRAY),
                                ImageIconStyle(Color.WHITE),
                                ImageIconStyle(Color.WHITE),
                                1.0f, 1.0f, 1.0f
                            )
                        )
                    }
                    "ttf", "ttc", "otf" -> {
                        icon.setImageDrawable(
                            ButtonStateDrawable(
                                DocumentIcon(Color.GRAY),
                                DocumentIcon(Color.WHITE),
                                DocumentIcon(Color.WHITE),
                                1.0f, 1.0f, 1.0f
                            )
                        )
                    }
                    else -> {
                        icon.setImageDrawable(
                            ButtonStateDrawable(
                                GenericFileIcon(Color.GRAY),
                                GenericFileIcon(Color.WHITE),
                                GenericFileIcon(Color.WHITE),
                                1.0f, 1.0f, 1.0f
                            )
                        )
                    }
                }
			}
			
			//e, return
			return view
		}
	}
	
	/**
	 * The row at position 0 is the outermost directory. It hides the icon and uses the smaller
	 * left padding. Every deeper row shows the icon with the larger padding.
	 */
	class DirTreeAdapter(private val fragment: SolraRenFragment) : BaseAdapter() {
		private val inflater	= LayoutInflater.from(fragment.requireActivity())
		
		override fun getCount(): Int {
			return fragment.dirList.size
		}
		override fun getItem(position: Int): Any? {
			return if (position in 0 until fragment.dirList.size) {
				fragment.dirList[position]
			} else {
				null
			}
		}
		override fun getItemId(position: Int): Long {
			return ZERO.toLong()
		}
		
		/**
		 * Same view-to-holder cache scheme as FileListAdapter, cleared in onDestroyView.
		 */
		val holderCache = ViewMap<PreviewHolder2>()
		override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
			//a, view
			val view: View
			//b, get holder and view
			val holder	: PreviewHolder2
			if (convertView == null) {
                val binding = ListItemDirBinding.a(inflater.inflate(R.layout.list_item_dir, parent, false))
                view    = binding.rootView
                holder  = PreviewHolder2(binding)
            } else {
                view    = convertView
                holder  = holderCache.get(convertView)
                            ?: PreviewHolder2(ListItemDirBinding.a(convertView))
            }
			if (holderCache.get(view) == null) {
				holderCache.put(view, holder)
			}
			
			//c, get model
			val dir = getItem(position) as File?
			dir?: return view
			
			//d, set views
			//		name
			val dirName = dir.name
			val label = holder.binding.label
			label.text = dirName
			//		padding
			val resources = label.resources
			if (position == 0) {
				holder.binding.icon.visibility = View.GONE
				label.setPadding(
					resources.getDimensionPixelSize(R.dimen.dir_list_item_label_padding_left_without_icon),
					0, 0, 0
				)
			} else {
				holder.binding.icon.visibility = View.VISIBLE
				label.setPadding(
					resources.getDimensionPixelSize(R.dimen.dir_list_item_label_padding_left_with_icon),
					0, 0, 0
				)
			}
			
			//e, return
			return view
		}
	}
	
	/**
	 * String.compareTo compares UTF-16 code units, so the order is case-sensitive. For example,
	 * "Zeta" sorts before "alpha".
	 */
	object NameComparator : Comparator<File> {
		override fun compare(obj1: File, obj2: File): Int {
			val name1 = obj1.name
			val name2 = obj2.name
			return name1.compareTo(name2)
		}
		
	}
	
	/**
	 * Accepts only directories whose names do not start with a dot and which canWrite. Folders are
	 * filtered by writability even when the picker is opened for reading.
	 */
	object WritableDirFilter : FileFilter {
		override fun accept(file: File): Boolean {
			if (file.isDirectory
				&& !file.name.startsWith(".")
				&& file.canWrite()
			) {
				return true
			}
			
			return false
		}
		
	}
	
	/**
	 * The holder caches key on views from the hierarchy being destroyed, so they are emptied here.
	 * binding stays set until onDestroy.
	 */
	override fun onDestroyView() {
		listener = null
		childAdapter?.let {
			it.holderCache.clear()
		}
		dirAdapter?.let {
			it.holderCache.clear()
		}
		super<BaseBackToCloseFragment>.onDestroyView()
	}
	
	override fun onDestroy() {
		super<BaseBackToCloseFragment>.onDestroy()
		binding = null
	}
}
