package com.talreza.android.subscription.feature.remote.config.model

/**
 * An enum representation of Editor Features aligned with Remote Config features json.
 */
enum class EditorFeature(val value: String) {
    /**
     * Each value must match its key in the remote features JSON exactly, including case.
     */
    CREATE_2D_DESIGN("create2DDesign"),
    SAVE_DESIGN("saveDesign"),
    LAYERS("layers"),
    CUTOUT_TOOL("cutoutTool"),
    DUPLICATE("duplicate"),
    HORIZONTAL_FLIP("horizontalFlip"),
    ARRANGE_LAYERS("arrangeLayers"),
    SHARE("share"),
    LAYER_LIST("layerList"),
    TEXTURE_TOOL("textureTool"),
    MY_PRODUCTS("myProducts"),
    FAVORITES("favorites");

    companion object
}
