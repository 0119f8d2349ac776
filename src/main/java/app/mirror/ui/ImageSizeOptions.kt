/*
 * Offers output image sizes 0, 1 and 2, labelled large, medium and small, and the dialog that
 * lists them. createAdapter builds one SizeAdapter and only updates its checked size on later
 * calls. SizeItemClickListener maps a clicked row back to a size value and reports it.
 * ImageSizeDialogFragment gets both from its activity through ImageSizeDialogHost, reads the
 * preselected size from its arguments, and wraps a DialogLayout in an AlertDialog with a cancel
 * button.
 */
package app.mirror.ui

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.solraren.CancelClickListener
import com.fenleza.mirror.R

class ImageSizeOptions(resources: Resources) {
    //size
    interface OnSizeSelectedListener {
        fun onSizeSelected(selectedSize: Int)
    }

    class SizeAdapter(
        private val sizeValues: IntArray,
        items: Array<String>,
        a: FragmentActivity
    ) : SingleLineToggleAdapter(a, items) {

        /**
         * A row is checked when its value in sizeValues equals this, so exactly one row is checked
         * when the value appears once.
         */
        var selectedSize: Int = 0

        override fun isChecked(position: Int): Boolean {
            return sizeValues[position] == selectedSize
        }
    }

    /**
     * A row position maps to a size value through this array; here each value equals its position.
     */
    val sizes = intArrayOf(0, 1, 2)

    private var sizeNames: SparseArray<String>
    var cachedAdapter: SizeAdapter? = null
    /**
     * The lazy holder keeps a single listener instance, whose listener must be assigned before any
     * click.
     */
    val itemClickListener = lazy { SizeItemClickListener() }

    inner class SizeItemClickListener : AdapterView.OnItemClickListener {
        /**
         * A click before this is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var listener: OnSizeSelectedListener

        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            listener.onSizeSelected(sizes[position])
        }
    }

    init {
        sizeNames = SparseArray()
        sizeNames.put(0, resources.getString(R.string.large))
        sizeNames.put(1, resources.getString(R.string.medium))
        sizeNames.put(2, resources.getString(R.string.small))
    }

    fun createAdapter(a: FragmentActivity, selectedSize: Int): SizeAdapter {
        // Only the first activity passed is used; later calls reuse the adapter built with it.
        if (cachedAdapter == null) {
            val sizeNameArray = Array(sizes.size) { "" }
            for (i in sizeNameArray.indices)
                sizeNameArray[i] = sizeNames.get(sizes[i])

            cachedAdapter = SizeAdapter(sizes, sizeNameArray, a)
        }

        cachedAdapter!!.selectedSize = selectedSize

        return cachedAdapter!!
    }

    fun getLabel(selectedSize: Int): String {
        // An unknown size gives an empty string.
        return sizeNames.get(selectedSize, "")
    }

    class ImageSizeDialogFragment : DialogFragment() {
        interface ImageSizeDialogHost {
            fun createSizeAdapter(a: FragmentActivity, selectedSize: Int): SizeAdapter

            fun getItemClickListener(): SizeItemClickListener
        }

        var callbackHost: ImageSizeDialogHost? = null

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // This is null when the activity does not implement ImageSizeDialogHost, and
            // onCreateDialog then fails on the !! below.
            callbackHost = (context as? ImageSizeDialogHost)
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val a = requireActivity()
            val adapter: SizeAdapter
            // Falls back to DEFAULT_SIZE when there are no arguments or the key is absent.
            val selectedSize = arguments?.getInt(INTENT_EXTRA_PARAM_SELECTED_SIZE, DEFAULT_SIZE)
                ?: DEFAULT_SIZE
            val list =
                DialogLayout(a, 4)
            list.setTitle(R.string.image_size)

            adapter = callbackHost!!.createSizeAdapter(a, selectedSize)
            list.setAdapter(adapter)

            // create dialog
            val builder = AlertDialog.Builder(a)
            builder.setView(list)

            builder.setNegativeButton(R.string.cancel, CancelClickListener())

            //create dialog
            val dialog: AlertDialog
            dialog = builder.create()


            // This must follow builder.create(), because it needs the dialog instance.
            list.setOnListItemClickListener(dialog, callbackHost!!.getItemClickListener())

            return dialog
        }

        companion object {
            //intent extras
            private const val INTENT_EXTRA_PARAM_SELECTED_SIZE = "selectedOutputImageSize"

            //default presets
            val DEFAULT_SIZE = 0	// large
        }
    }

}
