/*
 * Models editor features as singleton objects, each tying an EditorFeature key to an account type
 * and a subscription type. The defaults are ANONYMOUS and NONE, so most objects pass only the key.
 * Because subscription is a var on objects, changing it affects every holder of that object.
 */
package app.features

import com.talreza.android.subscription.feature.remote.config.model.EditorFeature

sealed class Feature(
    val name: EditorFeature,
    val account: AccountType = AccountType.ANONYMOUS,
    var subscription: SubscriptionType? = SubscriptionType.NONE
) {

    override fun toString(): String {
        return "Feature(name: $name, account: $account sub: $subscription)"
    }

    //tools
    object CreateDesign2D : Feature(EditorFeature.CREATE_2D_DESIGN)
    object SaveDesign : Feature(EditorFeature.SAVE_DESIGN, AccountType.REGULAR)
    object Layers : Feature(EditorFeature.LAYERS)
    object CutoutTool : Feature(EditorFeature.CUTOUT_TOOL)
    object Duplicate : Feature(EditorFeature.DUPLICATE)
    object HorizontalFlip : Feature(EditorFeature.HORIZONTAL_FLIP)
    object ArrangeLayers : Feature(EditorFeature.ARRANGE_LAYERS)
    object Share : Feature(EditorFeature.SHARE, AccountType.REGULAR)
    object LayerList : Feature(EditorFeature.LAYER_LIST)
    object TextureTool : Feature(EditorFeature.TEXTURE_TOOL)
    /**
     * This is the only object tagged with a subscription other than NONE.
     */
    object MyProducts : Feature(EditorFeature.MY_PRODUCTS, AccountType.REGULAR, SubscriptionType.PRO_SUB)
    object Favorites : Feature(EditorFeature.FAVORITES, AccountType.REGULAR, SubscriptionType.NONE)
}
