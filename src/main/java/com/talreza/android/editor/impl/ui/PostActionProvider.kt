/*
 * Contract for the editor's post-action handling: two analytics streams, a feature-rule check that
 * may throw FeatureException, and a request to run a callback once a requirement of the given type
 * is met.
 */
package com.talreza.android.editor.impl.ui

import androidx.lifecycle.LiveData
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import com.talreza.android.base.navigation.postAction.PostActionType
import app.features.Feature
import app.features.FeatureException
import app.postaction.ActionCallback

interface PostActionProvider {
    val primaryAnalytics: LiveData<PostActionAnalytics>
    val secondaryAnalytics: LiveData<PostActionAnalytics>

    @Throws(FeatureException::class)
    fun runAction(feature: Feature?, ruleResId: Int)

    fun requestPostAction(action: ActionCallback?, requirementType: PostActionType)
}
