package widgets

import com.google.android.gms.internal.ads.q80

/** The title bar's right part: the action button. */
class TitleBarRight(val binding: q80)
