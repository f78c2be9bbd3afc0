/*
 * Supplies upgrade wall settings built from the app's string resources. These are a benefits title
 * with five benefit rows, copy for each kind of plan plus one promo, and a fixed list of
 * subscription product ids. Each getter builds a new object on every call by reading strings
 * through the stored Context, so the text follows that Context's locale and configuration at call
 * time.
 */
package app.upgrade

import android.content.Context
import com.talreza.android.R
import com.talreza.android.base.config.model.UpgradeWallBenefitConfig
import com.talreza.android.base.config.model.UpgradeWallConfig
import com.talreza.android.base.config.model.UpgradeWallPlan
import com.talreza.android.base.config.model.UpgradeWallPlansConfig
import com.talreza.android.base.config.model.UpgradeWallPlansCopyConfig
import com.talreza.android.base.config.model.YearlyForthyNineDotNineNinePlan

class ResourceUpgradeWallConfigProvider(private val context: Context) : UpgradeWallConfigProvider {

    override fun getUpgradeWallConfig(): UpgradeWallConfig {
        // Benefits appear in resource order, one to five, and each pair passes a title and then a
        // subtitle.
        return UpgradeWallConfig(
            context.getString(R.string.config_benefits_title),
            listOf(
                UpgradeWallBenefitConfig(
                    context.getString(R.string.config_benefits_item_one_title),
                    context.getString(R.string.config_benefits_item_one_subtitle)
                ),
                UpgradeWallBenefitConfig(
                    context.getString(R.string.config_benefits_item_two_title),
                    context.getString(R.string.config_benefits_item_two_subtitle)
                ),
                UpgradeWallBenefitConfig(
                    context.getString(R.string.config_benefits_item_three_title),
                    context.getString(R.string.config_benefits_item_three_subtitle)
                ),
                UpgradeWallBenefitConfig(
                    context.getString(R.string.config_benefits_item_four_title),
                    context.getString(R.string.config_benefits_item_four_subtitle)
                ),
                UpgradeWallBenefitConfig(
                    context.getString(R.string.config_benefits_item_five_title),
                    context.getString(R.string.config_benefits_item_five_subtitle)
                )
            )
        )
    }

    override fun getPlansCopyConfig(): UpgradeWallPlansCopyConfig {
        // Each UpgradeWallPlan takes its title, subtitle and call-to-action strings by position.
        // Swapping two resource arguments would still compile but would show the wrong text. The
        // promos field holds a single plan wrapped in YearlyForthyNineDotNineNinePlan.
        return UpgradeWallPlansCopyConfig(
            payAsYouGo = UpgradeWallPlan(
                context.getString(R.string.config_plan_pay_as_you_go_title),
                context.getString(R.string.config_plan_pay_as_you_go_subtitle),
                context.getString(R.string.config_plan_pay_as_you_go_cta)
            ),
            payUpFront = UpgradeWallPlan(
                context.getString(R.string.config_plan_pay_up_front_title),
                context.getString(R.string.config_plan_pay_up_front_subtitle),
                context.getString(R.string.config_plan_pay_up_front_cta)
            ),
            freeTrial = UpgradeWallPlan(
                context.getString(R.string.config_plan_free_trial_title),
                context.getString(R.string.config_plan_free_trial_subtitle),
                context.getString(R.string.config_plan_free_trial_cta)
            ),
            standard = UpgradeWallPlan(
                context.getString(R.string.config_plan_standard_title),
                context.getString(R.string.config_plan_standard_subtitle),
                context.getString(R.string.config_plan_standard_cta)
            ),
            promos = YearlyForthyNineDotNineNinePlan(
                UpgradeWallPlan(
                    context.getString(R.string.config_plan_yearly_forth_nine_title),
                    context.getString(R.string.config_plan_yearly_forth_nine_subtitle),
                    context.getString(R.string.config_plan_yearly_forth_nine_cta)
                )
            )
        )
    }

    /**
     * Unlike the copy, the product ids are written into the code rather than read from resources,
     * so changing them needs a code change. The list order is monthly, then yearly.
     */
    override fun getPlansConfig(): UpgradeWallPlansConfig {
        return UpgradeWallPlansConfig(
            listOf(
                "com.iscape.subscription.pro:monthly",
                "com.iscape.subscription.pro:yearly",
            )
        )
    }
}
