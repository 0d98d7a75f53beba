/*
 * Wraps single platform calls, constructors and casts in static helpers so callers reach these
 * framework types only through this object; the helpers share no state and need no call order.
 */
package androidx.activity

import android.content.res.Configuration
import android.graphics.RenderNode
import android.view.WindowInsetsAnimationControlListener
import android.view.WindowManager
import android.view.inputmethod.EditorBoundsInfo
import android.view.inspector.InspectionCompanion
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

// Outlined calls to newer platform APIs, kept apart from their callers.
object ComponentDialogExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun m(dialog: ComponentDialog): OnBackInvokedDispatcher {
        return dialog.getOnBackInvokedDispatcher()
    }

    /**
     * Mutates the caller's params in place and returns nothing.
     */
    @JvmStatic
    fun m(params: WindowManager.LayoutParams, layoutInDisplayCutoutMode: Int) {
        params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
    }

    @JvmStatic
    fun m(configuration: Configuration, colorMode: Int) {
        configuration.colorMode = colorMode
    }

    @JvmStatic
    fun m(): EditorBoundsInfo.Builder {
        return EditorBoundsInfo.Builder()
    }

    /**
     * Only builds the exception; throwing it is left to the caller.
     */
    @JvmStatic
    fun m_3(): InspectionCompanion.UninitializedPropertyMapException {
        return InspectionCompanion.UninitializedPropertyMapException()
    }

    /**
     * A null argument comes back as null, while a non-null object of another type throws
     * ClassCastException.
     */
    @JvmStatic
    fun m(obj: Any?): WindowInsetsAnimationControlListener? {
        return obj as WindowInsetsAnimationControlListener?
    }

    /**
     * Returns a new RenderNode on every call, passing the name through unchanged.
     */
    @JvmStatic
    fun m(name: String?): RenderNode {
        return RenderNode(name)
    }

    /**
     * Follows the same nullable cast rule as the listener helper.
     */
    @JvmStatic
    fun m_4(obj: Any?): OnBackInvokedCallback? {
        return obj as OnBackInvokedCallback?
    }
}
