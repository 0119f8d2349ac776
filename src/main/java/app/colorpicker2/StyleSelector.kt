/*
 * Offers a choice between two style ids, 0 ("H.S.V") and 1 ("HEX"), as a checkable dialog list.
 * StyleDialogFragment gets its adapter and item listener from the hosting activity through
 * StyleDialogHost, and reads the preselected style from the "selectedStyle" argument. adapterFor
 * builds one StyleAdapter and reuses it afterwards, updating only its checked style. Item clicks
 * turn the list position into a style id and pass it to StyleSelectedListener.
 */
package app.colorpicker2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.mirror.ui.DialogLayout
import app.mirror.ui.SingleLineToggleAdapter
import app.solraren.CancelClickListener
import com.fenleza.mirror.R

class StyleSelector {
    interface StyleSelectedListener {
        fun onStyleSelected(style: Int)
    }

    class StyleAdapter(private val items: IntArray, labels: Array<String>, context: FragmentActivity)
        : SingleLineToggleAdapter(context, labels) {

        var selectedStyle = 0

        /**
         * A row is checked when its id equals selectedStyle; for example, selectedStyle 1 checks
         * row 1.
         */
        override fun isChecked(index: Int): Boolean {
            return items[index] == selectedStyle
        }
    }

    inner class StyleItemClickListener : AdapterView.OnItemClickListener {
        /**
         * Must be set before the first click, or Kotlin throws
         * UninitializedPropertyAccessException.
         */
        lateinit var listener: StyleSelectedListener

        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            // The position indexes styleIds, so the rows must follow the same order as styleIds.
            listener.onStyleSelected(styleIds[position])
        }
    }

    class StyleDialogFragment : DialogFragment() {
        companion object {
            const val DEFAULT_STYLE = 0
        }

        interface StyleDialogHost {
            fun createAdapter(context: FragmentActivity, style: Int): StyleAdapter
            val itemListener: StyleItemClickListener
        }

        private var listener: StyleDialogHost? = null

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // If the activity does not implement StyleDialogHost, listener stays null and
            // onCreateDialog then fails at the !!.
            listener = context as? StyleDialogHost
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val context = requireActivity()
            // Missing arguments or a missing key both fall back to style 0.
            val initialStyle = arguments?.getInt("selectedStyle", DEFAULT_STYLE) ?: DEFAULT_STYLE

            val layout = DialogLayout(context, 4).apply { setTitle(R.string.color) }

            val listener = listener!!
            val adapter = listener.createAdapter(context, initialStyle)
            layout.setAdapter(adapter)
            val dialog = AlertDialog.Builder(context).apply {
                setView(layout)
                setNegativeButton(R.string.cancel, CancelClickListener())
            }.create()
            layout.setOnListItemClickListener(dialog, listener.itemListener)

            return dialog
        }
    }

    /**
     * The order of these ids fixes the row order and maps click positions back to styles.
     */
    val styleIds = intArrayOf(0, 1)

    val styleNames = SparseArray<String>().apply {
        put(0, "H.S.V")
        put(1, "HEX")
    }

    var adapter: StyleAdapter? = null

    /**
     * Holds a Lazy, so callers read value to get the single shared StyleItemClickListener.
     */
    val listener = lazy { StyleItemClickListener() }

    fun adapterFor(context: FragmentActivity, style: Int): StyleAdapter {
        val existing = adapter
        if (existing == null) {
            // Labels are built in styleIds order through the sparse array; for example, position 1
            // maps to id 1, which maps to "HEX".
            val labels = Array(styleIds.size) { styleNames[styleIds[it]] }
            adapter = StyleAdapter(styleIds, labels, context)
        }
        // A reused adapter keeps the labels and context from its first creation; later calls only
        // change selectedStyle.
        return adapter!!.apply { selectedStyle = style }
    }
}
