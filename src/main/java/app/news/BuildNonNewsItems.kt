package app.news

import com.talreza.android.base.config.HireProBannerConfig
import com.talreza.android.news.ui.NewsViewModel
import config.service.HireProBannerConfigCoroutine
import kotlinx.coroutines.withContext

class BuildNonNewsItems(
    private val viewModel: NewsViewModel,
) {
    suspend operator fun invoke() {
        // Hire A Pro Banner
        val hireProBannerConfig: HireProBannerConfig = withContext(viewModel.configService.dispatcher) {
            HireProBannerConfigCoroutine(viewModel.configService)()
        } ?: return

        // A hidden banner adds nothing; this call only appends to the buffer and never clears it.
        if (hireProBannerConfig.visible) {
            viewModel.itemBuffer.add(
                element = NewsListItem.BannerItem.HireProBanner(
                    title = hireProBannerConfig.title,
                    desc = hireProBannerConfig.desc,
                    bannerUrl = hireProBannerConfig.url
                )
            )
        }
    }
}
