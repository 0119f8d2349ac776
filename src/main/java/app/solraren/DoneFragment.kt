/*
 * Shows the final save screen: a panel with a title bar, save and share buttons, and option rows
 * for the item codes 0 (image size), 1 (compress format) and 2 (save directory), with row labels
 * taken from the fragment arguments. DoneFragmentFactory packs the item codes and their label
 * strings into a Bundle. onCreateView reads that Bundle, wires the panel views into a
 * SaveOptionsPanel and sends each click to the host through DoneCallbacks. The layout binding is
 * held from onCreateView until onDestroyView clears it.
 */
package app.solraren

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.buttonrow.ButtonRowBinding
import app.details.PanelBinding
import app.details.PopCornerBinding
import app.mirror.ui.SaveOptionsPanel
import app.details.FragmentDoneBinding
import app.details.DoneTitleBarBinding
import com.fenleza.mirror.R

class DoneFragment : BaseBackToCloseFragment() {

    /**
     * Defaults for a fragment made by its plain constructor: all three items in order 0, 1, 2,
     * each with an empty label. DoneFragmentFactory.create replaces this whole Bundle afterwards,
     * so none of these defaults remain for fragments it builds.
     */
    init {
        arguments = Bundle().apply {
            // 0: image size, 1: compress format, 2: save dir
            putIntArray("itemsUsed", intArrayOf(0, 1, 2))
            putString("compressFormat", "")
            putString("imgSize", "")
            putString("saveDirPath", "")
        }
    }

    // Views

    private var viewBinding: FragmentDoneBinding? = null

    // Save Options Panel

    lateinit var doneOptions: SaveOptionsPanel

    // Callbacks

    private var listener: DoneCallbacks? = null

    /**
     * Actions the host performs for each control. The image size and compress format rows both
     * call onDoneOptionsRefresh, and the save directory row calls onSaveDirClick.
     */
    interface DoneCallbacks {
        fun onSaveDirClick()
        fun onDoneOptionsRefresh()
        fun onSaveClick()
        fun onShareClick()
        fun onCloseClick()
    }

    //Life circle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host does not implement DoneCallbacks; every click handler calls through
        // listener?., so clicks then do nothing.
        listener = context as? DoneCallbacks
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_done, container, false)

        // Views

        // Looks up a child that the layout must contain, failing like a generated view binding
        fun findRequired(parent: View, id: Int): View =
                ViewBindings.findChildViewById<View>(parent, id)
                        ?: throw NullPointerException(
                                "Missing required view with ID: " + parent.resources.getResourceName(id)
                        )

        // The panel is looked up inside root and each control inside the panel (or the title bar),
        // so a control placed elsewhere in the layout throws here.
        val panelView = findRequired(root, R.id.done_options_view)
        val btnCompressFormat = PopCornerBinding.bind(findRequired(panelView, R.id.btn_compress_format))
        val btnImgSize = PopCornerBinding.bind(findRequired(panelView, R.id.btn_img_size))
        val btnSave = ButtonRowBinding.bind(findRequired(panelView, R.id.btn_save))
        val btnSaveDir = PopCornerBinding.bind(findRequired(panelView, R.id.btn_save_dir))
        val btnShare = ButtonRowBinding.bind(findRequired(panelView, R.id.btn_share))
        val dividerCompressFormat = findRequired(panelView, R.id.divider_compress_format) as ImageView
        val dividerImgSize = findRequired(panelView, R.id.divider_img_size) as ImageView
        val dividerSaveDir = findRequired(panelView, R.id.divider_save_dir) as ImageView
        val titleBarView = findRequired(panelView, R.id.title_bar)
        val btnClose = findRequired(titleBarView, R.id.btn_close) as ImageView
        val titleLabel = findRequired(titleBarView, R.id.label) as TextView
        val titleBarLayout = titleBarView as LinearLayout
        val titleBar = DoneTitleBarBinding(titleBarLayout, btnClose, titleLabel, titleBarLayout)
        val panelBinding = PanelBinding(
                panelView as LinearLayout,
                btnCompressFormat,
                btnImgSize,
                btnSave,
                btnSaveDir,
                btnShare,
                dividerCompressFormat,
                dividerImgSize,
                dividerSaveDir,
                titleBar
        )
        // Stored only so onDestroyView can clear it; the rest of this method works on the local
        // bindings.
        viewBinding = FragmentDoneBinding(root as LinearLayout, panelBinding)

        // Save Options Panel

        val args = requireArguments()
        // The init block and the factory both store itemsUsed, so !! throws only when the
        // arguments were set without that key.
        val items = args.getIntArray("itemsUsed")!!
        // Item codes are passed in the order given, as a new ArrayList built from the array.
        doneOptions = SaveOptionsPanel(
                panelBinding,
                items.toCollection(ArrayList())
        )
        (doneOptions.binding.firstPanel.root).setOnClickListener { listener?.onSaveClick() }
        (doneOptions.binding.secondPanel.root).setOnClickListener { listener?.onShareClick() }
        doneOptions.titleBar.binding.btnClose.setOnClickListener { listener?.onCloseClick() }

        // Codes other than 0, 1 and 2 match no branch and are skipped. For itemsUsed = [2, 0], the
        // save directory row and then the image size row each get a string resource, a label and a
        // click handler, and the compress format row gets none.
        for (item in items) {
            when (item) {
                // Image size
                0 -> {
                    // A missing key yields null, which is shown as an empty label.
                    val label = args.getString("imgSize") ?: ""
                    doneOptions.setItemLabelRes(item, R.string.image_size)
                    doneOptions.setItemLabel(label, item)
                    doneOptions.setItemClickListener(item, View.OnClickListener { listener?.onDoneOptionsRefresh() })
                }
                // Compress format
                1 -> {
                    val label = args.getString("compressFormat") ?: ""
                    doneOptions.setItemLabelRes(item, R.string.save_format)
                    doneOptions.setItemLabel(label, item)
                    doneOptions.setItemClickListener(item, View.OnClickListener { listener?.onDoneOptionsRefresh() })
                }
                // Save dir
                2 -> {
                    val label = args.getString("saveDirPath") ?: ""
                    doneOptions.setItemLabelRes(item, R.string.storage_space)
                    doneOptions.setItemLabel(label, item)
                    doneOptions.setItemClickListener(item, View.OnClickListener { listener?.onSaveDirClick() })
                }
            }
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /**
     * Fixed at 0 for this screen; FolderListFragment returns 200.
     */
    override val backTargetId: Int get() = 0

    object DoneFragmentFactory {
        /**
         * Keys written here must match the ones onCreateView reads. If a code has no SparseArray
         * entry, a null string is stored and onCreateView shows an empty label. Codes outside 0 to
         * 2 stay in itemsUsed but get no string.
         */
        fun create(
                itemsUsed: IntArray,
                tvDoneOptions: SparseArray<String>
        ) : DoneFragment {
            return DoneFragment().apply {
                // Replaces the default Bundle from init, so label keys for codes missing from
                // itemsUsed are absent rather than empty.
                arguments = Bundle().apply {
                    putIntArray("itemsUsed", itemsUsed)
                    itemsUsed.forEach {
                        when (it) {
                            // Compress format
                            1 -> {
                                putString("compressFormat", tvDoneOptions[it])
                            }
                            // Save dir
                            2 -> {
                                putString("saveDirPath", tvDoneOptions[it])
                            }
                            // Image size
                            0 -> {
                                putString("imgSize", tvDoneOptions[it])
                            }
                        }
                    }
                }
            }
        }
    }

}
