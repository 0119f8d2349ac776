/*
 * Holds twelve global ButtonStateDrawable references. All are lateinit, so reading any handle
 * before it has been assigned throws UninitializedPropertyAccessException.
 */
package app.lookups

import app.icons3.ButtonStateDrawable

object Handles {

    lateinit var handleA: ButtonStateDrawable
    lateinit var handleB: ButtonStateDrawable
    lateinit var handleC: ButtonStateDrawable
    lateinit var handleD: ButtonStateDrawable
    lateinit var handleE: ButtonStateDrawable

    lateinit var handleF: ButtonStateDrawable
    lateinit var handleG: ButtonStateDrawable
    lateinit var handleH: ButtonStateDrawable
    lateinit var handleI: ButtonStateDrawable
    lateinit var handleJ: ButtonStateDrawable

    lateinit var handleK: ButtonStateDrawable
    lateinit var handleL: ButtonStateDrawable

}
