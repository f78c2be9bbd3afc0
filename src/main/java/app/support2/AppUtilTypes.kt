package app.support2

import android.graphics.drawable.ColorDrawable
import app.converter.DateConverter

// The strategies and config AppUtil.createStrategy/createDefaultConfig build; no caller uses them.
class ObjectRenderer : DateConverter
class DesignService : DateConverter
class DesignRepository(val managerType: Int)

/**
 * A background drawable with a shadow whose opacity and elevation AppUtil.setOverlayOpacity and
 * syncElevation update.
 */
class ShadowDrawable(color: Int) : ColorDrawable(color) {
    class ShadowOptions(val isEnabled: Boolean)
    class State(var opacity: Float = 1f, var elevation: Float = 0f, var shadowOptions: ShadowOptions? = null)

    val drawableState = State()

    fun invalidateShadow() = invalidateSelf()
}
