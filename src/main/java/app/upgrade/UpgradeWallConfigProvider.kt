/*
 * Contract for the source of upgrade wall benefits, per-plan copy and subscription product ids,
 * implemented here by ResourceUpgradeWallConfigProvider.
 */
package app.upgrade

import com.talreza.android.base.config.model.UpgradeWallConfig
import com.talreza.android.base.config.model.UpgradeWallPlansConfig
import com.talreza.android.base.config.model.UpgradeWallPlansCopyConfig

interface UpgradeWallConfigProvider {
  fun getUpgradeWallConfig(): UpgradeWallConfig

  fun getPlansCopyConfig(): UpgradeWallPlansCopyConfig

  fun getPlansConfig(): UpgradeWallPlansConfig
}
