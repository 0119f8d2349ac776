/*
 * Runs the single image picker with banner ads. Ad settings come from a default BannerAdConfig.
 * isAdsEnabled finds the shared ConsentInfoProvider on its first call, caches it, and answers from
 * it. startTargetActivity does nothing here.
 */
package com.fenleza.mirror.ui

import android.content.Intent
import app.ads.AdHostProvider
import app.config.ConsentInfoProvider
import app.consent.ConsentManager
import app.imagepicker.BaseImagePickerActivity
import app.mirror.BannerAdConfig

class MirrorEffectSingleImagePickerActivityKt : BaseImagePickerActivity(), AdHostProvider {

	override fun getSettings(): BannerAdConfig = BannerAdConfig()

	/**
	 * Null until isAdsEnabled first runs; after that it holds the shared provider.
	 */
	private var gdprManager: ConsentManager? = null
	override fun isAdsEnabled(): Boolean {
		// On the first call the singleton is created under the class lock if it is still missing;
		// later calls use the cached field.
		var c = gdprManager
		if (c == null) {
			val context = context
			if (ConsentInfoProvider.instance == null) {
				synchronized(ConsentInfoProvider::class.java) {
					ConsentInfoProvider.instance = ConsentInfoProvider.instance
						?: ConsentInfoProvider(context)
				}
			}
			c = ConsentInfoProvider.instance!!
		}
		gdprManager = c
		return c.keys
	}

	override fun startTargetActivity(intent: Intent, action: String) {}
}
