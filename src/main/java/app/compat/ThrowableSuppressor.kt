/*
 * Attaches a suppressed exception. It uses Throwable.addSuppressed when no Android SDK level can
 * be read or the level is 19 or higher, and the BaseSuppressor fallback otherwise. The level is
 * read once, by reflection.
 */
package app.compat

open class ThrowableSuppressor : app.platform.BaseSuppressor() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkVersion.sdkInt
        when {
            // Off Android (no SDK level) or on API 19+ the platform call is available
            sdkInt == null || sdkInt >= 19 -> cause.addSuppressed(exception)
            else -> super.addSuppressed(cause, exception)
        }
    }

    private object SdkVersion {
        /**
         * Read once, when SdkVersion is first accessed, and cached after that.
         */
        val sdkInt: Int? = readSdkInt()

        /**
         * Any reflection failure, a value that is not an Int, or a level of 0 or less yields null,
         * which addSuppressed treats like running off Android.
         */
        private fun readSdkInt(): Int? {
            val value = try {
                val clazz = Class.forName("android.os.Build\$VERSION")
                clazz.getField("SDK_INT").get(null) as? Int
            } catch (cause: Throwable) {
                null
            }
            return value?.takeIf { it > 0 }
        }
    }
}
