/*
 * Shows a list dialog for choosing a save format. SaveFormatFragment needs its hosting activity to
 * implement Host, which supplies both the list adapter and the click handler. The adapter also
 * receives the current format, read from the "selectedCompressFormat" argument. FormatAdapter
 * marks a row as checked when that row's format id equals selectedFormat. ItemClickHandler passes
 * the tapped row's position to a FormatSelectListener.
 */
package app.mirror.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.solraren.CancelClickListener
import com.fenleza.mirror.R

class SaveFormatDialog {

  var adapter: FormatAdapter? = null

  class SaveFormatFragment : DialogFragment() {

    companion object {
      private const val DEFAULT_FORMAT = 0
    }

    interface Host {
      fun createAdapter(activity: FragmentActivity, selectedCompressFormat: Int): FormatAdapter
      fun createClickListener(): ItemClickHandler
    }

    private var host: Host? = null

    override fun onAttach(context: Context) {
      super.onAttach(context)
      // The safe cast leaves host null when the activity does not implement Host; the !! in
      // onCreateDialog() then throws.
      host = context as? Host
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
      val activity = requireActivity()
      // Missing arguments and a missing key both fall back to format 0.
      val selectedCompressFormat = arguments?.getInt("selectedCompressFormat", DEFAULT_FORMAT) ?: DEFAULT_FORMAT

      val dialogLayout = DialogLayout(activity, 4)
      dialogLayout.setTitle(R.string.save_format)
      val host = host!!
      dialogLayout.setAdapter(host.createAdapter(activity, selectedCompressFormat))
      val builder = AlertDialog.Builder(activity)
      builder.setView(dialogLayout)
      builder.setNegativeButton(R.string.cancel, CancelClickListener())

      val dialog = builder.create()

      // The listener is attached after create() because it needs the dialog instance.
      dialogLayout.setOnListItemClickListener(dialog, host.createClickListener())

      return dialog
    }
  }

  interface FormatSelectListener {
    fun onFormatSelected(format: Int)
  }

  class FormatAdapter internal constructor(
    private val formatIds: IntArray,
    labels: Array<String>,
    activity: FragmentActivity
  ) : SingleLineToggleAdapter(activity, labels) {

    /**
     * This is compared with the values in formatIds, not with row positions.
     */
    var selectedFormat = 0

    override fun isChecked(position: Int): Boolean {
      val format = formatIds[position]
      return format == selectedFormat
    }
  }

  inner class ItemClickHandler internal constructor() : AdapterView.OnItemClickListener {

    /**
     * Must be assigned before the first click, or the read throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mListener: FormatSelectListener

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
      mListener.onFormatSelected(position)
    }
  }
}
