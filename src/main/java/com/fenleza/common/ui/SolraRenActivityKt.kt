package com.fenleza.common.ui

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.solraren.CreateFolderDialogFragment
import app.solraren.SolraRenFragment
import app.imagepicker.BaseDialogActivity
import app.mirror.ui.FragmentSelectionListener
import com.fenleza.mirror.R
import java.io.File

/**
 * Its result is RESULT_OK with the picked path as the string extra "DocFilePathPicked".
 */
class SolraRenActivityKt
	: BaseDialogActivity()
	, SolraRenFragment.PickerListener
	, CreateFolderDialogFragment.FolderNameListener
	, FragmentSelectionListener {
	//o.return value(Intent)
	//[1]key: "DocFilePathPicked", type: string

	//x.structure
	private var pickerFragment: SolraRenFragment? = null

	//x.view: override 'BaseDialogActivity'
	override fun onCreate(savedInstanceState : Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_doc_picker)
		val intent = intent
		val dirPath = intent.getStringExtra("DefaultDirPath")
		val forWrite = intent.getBooleanExtra("forWrite", false)
		val showBtnAdd = intent.getBooleanExtra("showBtnAdd", false)
		// A launch without this array throws here. Launcher passes its nullable argument straight
		// through.
		val fileTypesToShow = intent.getIntArrayExtra("fileTypesToShow")!!
		// Without "DefaultDirPath" the listing starts at the external storage root.
		pickerFragment = if (dirPath != null) {
			SolraRenFragment.PickerFactory.newInstance(forWrite, showBtnAdd, fileTypesToShow, dirPath)
		} else {
			SolraRenFragment.PickerFactory.newInstance(
					forWrite, showBtnAdd, fileTypesToShow, Environment.getExternalStorageDirectory().path)
		}
		addFragment(R.id.activity_doc_picker, pickerFragment!!, "fragmentTag")
	}
	// onCreate always sets pickerFragment, so back toggles the operation list instead of closing
	// the activity.
	override fun onBackPressed() {
		//this activity CAN NOT BACK DIRECTLY while the picker is shown,
		// THEREFORE WE OVERRIDE BACK EVENT AS HIDING/SHOWING THE OPERATION LIST
		if (pickerFragment != null) {
			val fragmentPicker = pickerFragment!!.binding!!
			if (fragmentPicker.docTreeContainer.visibility == View.VISIBLE) {
				fragmentPicker.docTreeContainer.visibility = View.GONE
			} else {
				//update directory list
				val dirAdapter = pickerFragment!!.dirAdapter!!
				dirAdapter.notifyDataSetChanged()
				//the list is shown
				fragmentPicker.docTreeContainer.visibility = View.VISIBLE
			}
		} else {
			super.onBackPressed()
		}
	}
	//x.widget
	//<3>widget[type: listener]: override 'PickerListener'
	override fun onPathPicked(path : String) {
		val data = Intent()
		data.putExtra("DocFilePathPicked", path)
		setResult(RESULT_OK, data)
		finish()
	}
	//<4>widget[type: listener]: override 'FragmentSelectionListener'
	override fun onPageSelected(position: Int, fragment: Fragment) {
		if (fragment is SolraRenFragment) {
			finish()
		}
	}
	//x.override function
	//override 'PickerListener'
	//override 'FolderNameListener'
	override fun onCancel() {
		showDialog(null)
	}
	override fun createDialogFragment(args: Bundle?): DialogFragment {
		val bundle = Bundle()
		bundle.putInt("DialogId", 100)
		// With null args the dialog gets only DialogId 100.
		if (args != null) {
			bundle.putAll(args)
		}
		val dialog = CreateFolderDialogFragment()
		dialog.arguments = bundle
		return dialog
	}
	override fun onFolderNameEntered(folderName: String) {
		val pickerFragment = pickerFragment!!
		//1.new folder
		//parent folder of the new folder
		val dirList = pickerFragment.dirList
		// The last entry of dirList is the open directory. An empty list throws here.
		val parentDirPath = dirList[dirList.size - 1].path
		//1.1.new folder
		val newFolder = File(parentDirPath, folderName)
		// A plain file with the requested name is deleted so the folder can take its place. An
		// existing folder is reused.
		if (newFolder.exists() && newFolder.isDirectory.not()) {
			//remove a file with the same name
			newFolder.delete()
		}
		if (newFolder.exists().not()) {
			newFolder.mkdirs()
		}
		//1.2.add the new folder into parent
		dirList.add(newFolder)
		//1.3.update title bar
		pickerFragment.updateTitleBar()
		//1.4.load child list
		pickerFragment.loadChildList()
		val childListAdapter = pickerFragment.childAdapter!!
		childListAdapter.notifyDataSetChanged()
		pickerFragment.binding!!.list.smoothScrollToPosition(0)
	}
	companion object Launcher {
		fun start(startingPoint: BaseDialogActivity,
				  defaultPath: String?, forWrite: Boolean, showBtnAdd: Boolean, fileTypesToShow: IntArray?, requestCode: Int) {
			val intent = Intent(startingPoint, SolraRenActivityKt::class.java).apply {
				putExtra("DefaultDirPath", defaultPath)
				putExtra("forWrite", forWrite)
				putExtra("showBtnAdd", showBtnAdd)
				putExtra("fileTypesToShow", fileTypesToShow)
			}

			startingPoint.launchIntent(intent, requestCode)
		}
	}
}
