package app.mirror.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.b_2
import androidx.fragment.app.l_2
import androidx.fragment.app.p_2
import app.colorpicker2.DialogClickListener
import com.fenleza.mirror.R

class SaveFormatDialog {

  var adapter: FormatAdapter? = null

  class SaveFormatFragment : l_2() {

    companion object {
      private const val DEFAULT_FORMAT = 0
    }

    interface Host {
      fun createAdapter(activity: p_2, selectedCompressFormat: Int): FormatAdapter
      fun createClickListener(): ItemClickHandler
    }

    private var host: Host? = null

    override fun p0(context: Context) {
      super.p0(context)
      // host stays null if the context does not implement Host, and R0 then fails on host!!.
      host = context as? Host
    }

    override fun R0(bundle: Bundle?): Dialog {
      val activity = K0()
      // A missing argument bundle or key falls back to format 0.
      val selectedCompressFormat = l?.getInt("selectedCompressFormat", DEFAULT_FORMAT) ?: DEFAULT_FORMAT

      val dialogLayout = DialogLayout(activity, 4)
      dialogLayout.setTitle(R.string.save_format)
      val host = host!!
      dialogLayout.setAdapter(host.createAdapter(activity, selectedCompressFormat))
      val builder = b_2.a_2(activity)
      builder.a.m = dialogLayout
      builder.c(R.string.cancel, DialogClickListener(1))

      val dialog = builder.a()

      // Attached after builder.a() because it needs the built dialog.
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
    activity: p_2
  ) : SingleLineToggleAdapter(activity, labels) {

    /**
     * Only the row whose formatIds entry equals this value is shown checked.
     */
    var selectedFormat = 0

    override fun isChecked(position: Int): Boolean {
      val format = formatIds[position]
      return format == selectedFormat
    }
  }

  inner class ItemClickHandler internal constructor() : AdapterView.OnItemClickListener {

    /**
     * Must be set before the first click, or the lateinit access throws.
     */
    internal lateinit var mListener: FormatSelectListener

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
      // Reports the row position, not the id at formatIds[position].
      mListener.onFormatSelected(position)
    }
  }
}
