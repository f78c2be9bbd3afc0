package app.news

import app.editor.util.asMutableLiveData
import com.talreza.android.base.config.HireProBannerConfig
import com.talreza.android.news.ui.NewsViewModel

class BuildNonNewsItems(
    private val viewModel: NewsViewModel,
) {
    suspend operator fun invoke() {
        // Hire A Pro Banner
        // ConfigService switches to its own dispatcher.
        val hireProBannerConfig: HireProBannerConfig =
            viewModel.configService.getHireProBannerConfig() ?: return

        // A hidden banner adds nothing; this call only appends to the buffer and never clears it.
        if (hireProBannerConfig.visible) {
            viewModel.itemBuffer.add(
                element = NewsListItem.BannerItem.HireProBanner(
                    title = hireProBannerConfig.title,
                    desc = hireProBannerConfig.desc,
                    bannerUrl = hireProBannerConfig.url
                )
            )
            // Shown at once; the first blog page then starts at offset 0.
            viewModel.items.asMutableLiveData().value = viewModel.itemBuffer.toList()
        }
    }
}
