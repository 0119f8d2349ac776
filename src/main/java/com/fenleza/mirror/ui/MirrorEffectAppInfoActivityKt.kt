/*
 * Builds an app-info screen inside a dialog-style activity. onCreate inflates a layout, resolves
 * each row view by id, wraps the rows in a binding, then fills each row with a label, a
 * description and a click listener. The pro row is made visible only when the intent flag is set.
 * The ads-consent row is made visible only when the Google consent library reports an
 * EEA-or-unknown location. A finished consent form posts a message to a background HandlerThread,
 * whose handler writes the status to preferences, and the ads-type row is then refreshed. The
 * contact and share list dialogs are served by dialog id through getAdapter and
 * getItemClickListener. onDestroy releases the path helper and quits the handler's looper.
 */
package com.fenleza.mirror.ui

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.fragment.app.DialogFragment

import appinfo.ImageSavingPathClickListener
import appinfo.ProClickListener
import app.mirror.ui.DelegatingClickListener
import app.mirror.ui.FeedbackChooser
import app.mirror.ui.ShareAppPicker
import app.chooser.ContactDialogFragment
import app.chooser.ItemListAdapter
import androidx.viewbinding.ViewBindings as ViewLookup
import app.consent.ConsentManager
import app.details.OptionsPopupBinding
import app.solraren.ViewClickListener
import app.config.ConsentInfoProvider
import app.icons3.ButtonStateDrawable
import app.icons3.ChevronIcon
import app.imagepicker.BaseDialogActivity
import model.ImageSavingPathHelper
import titlebar.TitleBarBinding
import app.ui.ClickListener

import com.google.ads.consent.ConsentInformation
import app.ui.ScreensClickListener
import com.fenleza.common.preference.TwoLinesPopupKt
import com.fenleza.mirror.R

class MirrorEffectAppInfoActivityKt : BaseDialogActivity(), ContactDialogFragment.ContactDialogListener {
    /**
     * Read from the intent in onCreate; it decides whether the pro row is shown and is also handed
     * to FeedbackChooser.
     */
    var isPro = false

    /**
     * Assigned near the end of onCreate, so getAdapter and getItemClickListener throw if they are
     * called before that point.
     */
    internal lateinit var mContactUsAssistant: FeedbackChooser
    internal lateinit var mShareAppAssistant: ShareAppPicker

    /**
     * Holds the rows resolved in onCreate; ConsentSelectionListener also reaches through it to
     * update the ads-type row.
     */
    lateinit var mViewBinding: OptionsPopupBinding

    /**
     * Created in onCreate and released in onDestroy; onResult returns early when it is null.
     */
    var imageSavingPathHelper: ImageSavingPathHelper? = null
    /**
     * Stays null unless the consent library reports an EEA-or-unknown location;
     * ConsentSelectionListener dereferences it with !!, so it may run only after that branch.
     */
    var adsConsentHelper: ConsentInfoProvider? = null
    /**
     * Set in the same EEA-or-unknown branch as adsConsentHelper; its looper is quit in onDestroy.
     */
    var consentHandler: ConsentMessageHandler? = null

    /**
     * DIALOG_ID_CONTACT_US (0) gives an adapter over the contact chooser, 1 gives one over the
     * share picker, and any other id gives null.
     */
    override fun getAdapter(id: Int) : ItemListAdapter? {
        val adapter = when (id) {
            DIALOG_ID_CONTACT_US ->
                mContactUsAssistant.let {
                    ItemListAdapter(it.activity, it)
                }
            1 ->
                mShareAppAssistant.let {
                    ItemListAdapter(it.activity, it)
                }
            else -> null
        }

        return adapter
    }

    /**
     * Uses the same id mapping as getAdapter, so a dialog's list and its click handler come from
     * the same assistant; for id 1 the listener is read from the picker's itemClickListener value.
     */
    override fun getItemClickListener(id: Int) :  AdapterView.OnItemClickListener? {
        val clickListener = when (id) {
            DIALOG_ID_CONTACT_US ->
                mContactUsAssistant.clickListener
            1 ->
                mShareAppAssistant.itemClickListener.value
            else -> null
        }
        return clickListener
    }

    override fun createDialogFragment(args: Bundle?): DialogFragment? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature must be requested before setContentView, because window features
        // cannot change once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        super.onCreate(savedInstanceState)

        // Inflated without a parent and then used directly as the content view.
        val rootView = LayoutInflater.from(context).inflate(R.layout.activity_app_info, null, false)
        val layout = rootView as LinearLayout

        // Every view of the layout is required; a missing one fails with its resource name
        fun <T : View> requireView(id: Int): T {
            // The cast is unchecked inside this function, so a view of the wrong class is not
            // caught here; only a missing view raises the named exception.
            val found: View? = ViewLookup.findChildViewById(rootView, id)
            @Suppress("UNCHECKED_CAST")
            return found as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )
        }

        val aboutAds = requireView<TwoLinesPopupKt>(R.id.app_info_view__about_ads)
        // The result is discarded; the lookup only makes onCreate fail when this view is absent
        // from the layout.
        requireView<ImageView>(R.id.app_info_view__about_ads_divider)
        requireView<TextView>(R.id.app_info_view__app_info)
        val contactUs = requireView<TwoLinesPopupKt>(R.id.app_info_view__contact_us)
        val gdpr = requireView<TwoLinesPopupKt>(R.id.app_info_view__gdpr)
        val gdprDivider = requireView<ImageView>(R.id.app_info_view__gdpr_divider)
        val getApp = requireView<TwoLinesPopupKt>(R.id.app_info_view__get_app)
        val imageSavingPath = requireView<TwoLinesPopupKt>(R.id.app_info_view__image_saving_path)
        val lastUpdate = requireView<TwoLinesPopupKt>(R.id.app_info_view__last_update)
        val proVer = requireView<TwoLinesPopupKt>(R.id.app_info_view__pro_ver)
        val proVerDivider = requireView<ImageView>(R.id.app_info_view__pro_ver_divider)
        requireView<TextView>(R.id.app_info_view__relevant_info_category)
        val shareApp = requireView<TwoLinesPopupKt>(R.id.app_info_view__share_app)
        val version = requireView<TwoLinesPopupKt>(R.id.app_info_view__version)
        val titleBarView = requireView<View>(R.id.title_bar)

        mViewBinding = OptionsPopupBinding(
            layout,
            aboutAds,
            contactUs,
            gdpr,
            gdprDivider,
            getApp,
            imageSavingPath,
            lastUpdate,
            proVer,
            proVerDivider,
            shareApp,
            version,
            TitleBarBinding.bind(titleBarView)
        )

        setContentView(layout)

        imageSavingPathHelper = ImageSavingPathHelper.create(context, "MirrorEffect")

        val intent = intent
        // A missing intent or a missing extra both give false, so the pro row keeps its layout
        // visibility.
        isPro = intent?.getBooleanExtra("CommonExtraName_isPro", false) ?: false

        (mViewBinding.titleBar.root as LinearLayout).setBackgroundColor(BACKGROUND_COLOR)

        // The chevron drawable, built from three white states, acts as the back button;
        // onBackPressed here just finishes the activity.
        mViewBinding.titleBar.run {
            val bh = 0.68f
            val iconAsButton = ButtonStateDrawable(
                ChevronIcon(0xFFFFFFFF.toInt()), ChevronIcon(0xFFFFFFFF.toInt()), ChevronIcon(0xFFFFFFFF.toInt()),
                0.8f, bh, 0.8f
            )
            (icon as ImageView).setImageDrawable(iconAsButton)

            (title as TextView).setText(R.string.app_name__mirror_effect)

            (icon as ImageView).setOnClickListener {
                onBackPressed()
            }
        }

        // The version and last-update rows are display-only: fixed text, icon hidden, no click
        // listener.
        mViewBinding.appInfoViewVersion.run {
            setLabel(R.string.app_version_label)
            val versionName = "1.3.3"
            setDescription(versionName)
            hideIcon()
        }

        mViewBinding.appInfoViewLastUpdate.run {
            setLabel(R.string.last_updated_time_label)
            setDescription("2024/04/22")
            hideIcon()
        }

        if (isPro) {
            mViewBinding.appInfoViewProVerDivider.visibility = View.VISIBLE
            // A missing SKU extra becomes an empty string passed to ProClickListener.
            val proSku = intent?.getStringExtra("CommonExtraName_proSku") ?: ""
            mViewBinding.appInfoViewProVer.run {
                hideIcon()
                setLabel(R.string.pro_ver)
                setDescription(R.string.manager_pro_ver)
                setOnClickListener(
                    ProClickListener(this@MirrorEffectAppInfoActivityKt, proSku)
                )
                visibility = View.VISIBLE
            }
        }

        mViewBinding.appInfoViewImageSavingPath.run {
            setLabel(R.string.image_saved_path_label)
            // The !! depends on the helper assigned just above; onResult replaces this text after
            // a successful pick.
            setDescription(imageSavingPathHelper!!.path)
            hideIcon()
            // The current SDK level is handed to the listener together with the activity.
            val sdkVersion = Build.VERSION.SDK_INT
            setOnClickListener(
                ImageSavingPathClickListener(sdkVersion, this@MirrorEffectAppInfoActivityKt)
            )
        }

        val consentInfo = ConsentInformation.getInstance(context)
        // Rows, divider, handler thread and shared provider are set up only in this branch;
        // elsewhere adsConsentHelper and consentHandler stay null.
        if (consentInfo.isRequestLocationInEeaOrUnknown()) {
            // Preference writes run on this thread rather than the main thread.
            val thread = HandlerThread("MirrorEffectAppInfo")
            thread.start()

            consentHandler = ConsentMessageHandler(thread.looper)
            val providerContext = context
            // Shared provider instance, created once
            if (ConsentInfoProvider.instance == null) {
                synchronized(ConsentInfoProvider::class.java) {
                    val current = ConsentInfoProvider.instance
                    ConsentInfoProvider.instance = current ?: ConsentInfoProvider(providerContext)
                }
            }
            adsConsentHelper = ConsentInfoProvider.instance!!

            mViewBinding.appInfoViewGdprDivider.visibility = View.VISIBLE
            mViewBinding.appInfoViewGdpr.run {
                setLabel(R.string.ads_type)
                // keys true picks the personalized-ads label and false the non-personalized one;
                // ConsentSelectionListener repeats the same mapping after the user chooses.
                val adsType = adsConsentHelper!!.keys.let {
                    val adsTypeRes = if (it) {
                        R.string.personalized_ads
                    } else {
                        R.string.non_personalized_ads
                    }

                    adsTypeRes
                }
                setDescription(adsType)
                hideIcon()
                setOnClickListener(
                    ScreensClickListener(3, this@MirrorEffectAppInfoActivityKt)
                )
                visibility = View.VISIBLE
            }
        }

        // Unlike the pro and consent rows, this row is made visible unconditionally.
        mViewBinding.appInfoViewAboutAds.run {
            visibility = View.VISIBLE
            setLabel(mResources.getString(R.string.about_ads_label))
            setDescription(mResources.getString(R.string.about_ads_description))
            hideIcon()
            setOnClickListener(
                ScreensClickListener(5, this@MirrorEffectAppInfoActivityKt)
            )
        }

        mViewBinding.appInfoViewShareApp.run {
            setLabel(mResources.getString(R.string.share_ap_label))
            setDescription(mResources.getString(R.string.share_ap_description))
            hideIcon()
            setOnClickListener(
                ViewClickListener(4, this@MirrorEffectAppInfoActivityKt)
            )
        }

        // Created after the row listeners are set; clicks arrive only after onCreate returns, so
        // the assistant exists by the time a dialog asks for it.
        mShareAppAssistant = ShareAppPicker(this)

        mViewBinding.appInfoViewContactUs.run {
            setLabel(mResources.getString(R.string.contact_us_label))
            setDescription(mResources.getString(R.string.contact_us_description))
            hideIcon()
            setOnClickListener(
                ClickListener(6, this@MirrorEffectAppInfoActivityKt)
            )
        }

        // Built with the isPro value read from the intent earlier in onCreate.
        mContactUsAssistant = FeedbackChooser(this, isPro)

        mViewBinding.appInfoViewGetApp.run {
            setLabel(mResources.getString(R.string.more_apps_label))
            setDescription(mResources.getString(R.string.more_apps_description))
            hideIcon()
            setOnClickListener(DelegatingClickListener(2, this@MirrorEffectAppInfoActivityKt))
        }
    }

    /**
     * Runs on the HandlerThread looper; messages other than WRITE_ADS_PREFERENCES do nothing.
     */
    inner class ConsentMessageHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == WRITE_ADS_PREFERENCES) {
                adsConsentHelper?.let {
                    // consentStatus is read when the message is handled, not when it was sent;
                    // commit writes synchronously, which here happens off the main thread.
                    it.prefs!!.edit().run {
                        putInt("GDPRConsentStatus", it.consentStatus)
                        commit()
                    }
                }
            }
        }
    }

    /**
     * Called when the consent form finishes: it queues persistence of the status, refreshes the
     * ads-type row and closes the dialog.
     */
    class ConsentSelectionListener(val activity: MirrorEffectAppInfoActivityKt)
        : ConsentManager.ConsentFormCallback
    {
        override fun onFormFinished(isFreeAdsPreferred: Boolean) {
            // Requires the EEA-or-unknown branch of onCreate to have run, or this !! throws.
            val consentInfo = activity.adsConsentHelper!!

            "consent status has been selected => record the consent status. isPersonalizedAds ? ${consentInfo.keys}"
            // The message targets consentHandler itself, so the preference write happens on the
            // background thread instead of in this callback.
            activity.consentHandler!!.run {
                sendMessage(
                    Message.obtain(
                        activity.consentHandler,
                        WRITE_ADS_PREFERENCES
                    )
                )
            }

            // Re-derives the label from keys after the choice, e.g. keys false now shows the
            // non-personalized text.
            activity.mViewBinding.appInfoViewGdpr.run {
                val adsType = activity.adsConsentHelper!!.keys.let {
                    val adsTypeRes = if (it) {
                        R.string.personalized_ads
                    } else {
                        R.string.non_personalized_ads
                    }

                    adsTypeRes
                }
                setDescription(adsType)
            }

            activity.dismissDialog()

            "is free ads preferred ? $isFreeAdsPreferred"
        }
    }

    /**
     * Every result that is not RESULT_OK is ignored, and only REQUEST_CODE_PICK_IMAGE_SAVING_PATH
     * is handled. A null helper or null data returns silently. A pick the helper rejects shows a
     * failure toast and keeps the old path text.
     */
    override fun onResult(requestCode: Int, result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return

        when (requestCode) {
            REQUEST_CODE_PICK_IMAGE_SAVING_PATH -> {
                val helper = imageSavingPathHelper ?: return
                val intent = result.data ?: return
                if (helper.onPathPicked(this, intent)) {
                    val path = helper.path
                    mViewBinding.appInfoViewImageSavingPath.setDescription(path)
                } else {
                    showToast(R.string.warning_toast__operation_fail, 0)
                }
            }
        }
    }

    /**
     * Finishes the activity directly rather than using the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        imageSavingPathHelper?.release()

        // Quitting the looper ends the HandlerThread; messages still queued there, such as a
        // pending preference write, are discarded.
        consentHandler?.run {
            looper.quit()
        }

        super.onDestroy()
    }

    companion object {
        /**
         * The dialog id that getAdapter and getItemClickListener map to the contact chooser.
         */
        const val DIALOG_ID_CONTACT_US = 0
        private const val BACKGROUND_COLOR = 0xFF000000.toInt()
        private const val REQUEST_CODE_PICK_IMAGE_SAVING_PATH = 100
        /**
         * The message code that ConsentSelectionListener sends and ConsentMessageHandler acts on.
         */
        private const val WRITE_ADS_PREFERENCES = 101
    }
}
