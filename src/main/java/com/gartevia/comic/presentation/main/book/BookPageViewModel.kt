/*
 * Backs a book page by exposing billing status and the book's source and target languages as state
 * flows, copying a picked document into app storage, and loading a native ad for users who are not
 * pro. Each flow starts from a locally held config value, so readers get a value at once. The
 * use-case upstream runs only while something collects it. loadAds reads billingStatus.value, so
 * without a collector it sees only the initial billingConfig value. A loaded ad is published
 * through homeAds, which Compose can observe.
 */
package com.gartevia.comic.presentation.main.book

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.CustomNativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import com.gartevia.billing.BillingConfig
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.core.config.RemoteConfig
import com.gartevia.comic.data.vo.LanguageVO
import com.gartevia.comic.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.comic.domain.usecase.language.GetBookFromLanguageUseCase
import com.gartevia.comic.domain.usecase.language.GetBookToLanguageUseCase
import com.gartevia.comic.ext.getDisplayName
import com.gartevia.foundation.vo.billing.BillingStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class BookPageViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val billingConfig: BillingConfig,
    private val remoteConfig: RemoteConfig,
    private val getBillingStatusUseCase: GetBillingStatusUseCase,
    private val getBookFromLanguageUseCase: GetBookFromLanguageUseCase,
    private val getBookToLanguageUseCase: GetBookToLanguageUseCase,
) : ViewModel() {

    /**
     * WhileSubscribed(5000) keeps the upstream alive for five seconds after the last collector
     * leaves, so a quick recomposition or rotation does not restart it.
     */
    val billingStatus: StateFlow<BillingStatus> = getBillingStatusUseCase().asFlow(true)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            billingConfig.billingStatus
        )

    /**
     * Both language flows follow the same sharing pattern, seeded from localConfig until the use
     * case emits.
     */
    val languageFrom: StateFlow<LanguageVO> = getBookFromLanguageUseCase().asFlow(true).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), localConfig.getBookLanguageFrom())
    val languageTo: StateFlow<LanguageVO> = getBookToLanguageUseCase().asFlow(true).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), localConfig.getBookLanguageTo())

    /**
     * Stays null until a native ad loads, and each later load replaces it.
     */
    var homeAds by mutableStateOf<NativeAd?>(null)

    // Copies the document into filesDir/book; returns 0 on success, -1 on failure.
    fun copyDocToFileDir(context: Context, uri: Uri): Long {
        // A null or empty display name skips the copy and returns -1.
        val filename = uri.getDisplayName(context)
        if (!filename.isNullOrEmpty()) {
            val filesDir = context.filesDir
            val targetDir = File(filesDir, "book")
            // Wiping the folder first leaves only the newest document in it, and mkdirs then
            // recreates the emptied directory.
            targetDir.deleteRecursively()
            if (!targetDir.exists()) {
                targetDir.mkdirs()
            }

            val targetFile = File(targetDir, filename)

            try {
                // Rejects names that resolve outside the book folder; for example, "../a.pdf"
                // resolves to filesDir/a.pdf, which lacks the "book/" prefix, so -1 is returned.
                if (!targetFile.canonicalPath.startsWith(targetDir.canonicalPath + File.separator)) {
                    return -1L
                }
                // A null stream from the resolver returns -1 before the target file is created.
                val inputStream = context.contentResolver.openInputStream(uri) ?: return -1L
                val outputStream = FileOutputStream(targetFile)
                inputStream.use { input ->
                    outputStream.use { output ->
                        val buffer = ByteArray(4096)
                        // Copies in 4096-byte chunks and writes only the bytes each read returned;
                        // a 10000-byte file goes as 4096, 4096 and 1808, then read returns -1.
                        while (true) {
                            val read = input.read(buffer)
                            if (read == -1) {
                                break
                            }
                            output.write(buffer, 0, read)
                        }
                        output.flush()
                    }
                }
                return 0L
            } catch (e: Exception) {
                // Any failure while resolving paths, opening or copying is printed and falls
                // through to return -1.
                e.printStackTrace()
            }
        }
        return -1L
    }

    fun loadAds(context: Context) {
        // Pro users get no request and homeAds keeps its current value.
        if (billingStatus.value.isPro) {
            Timber.d("pro user, no ads")
            return
        }
        // The ad unit comes from remote config, and only the NATIVE type is requested.
        val request = NativeAdRequest.Builder(remoteConfig.adsBookHomeUnit(), listOf(NativeAd.NativeAdType.NATIVE)).build()
        NativeAdLoader.load(request, object : NativeAdLoaderCallback {
            override fun onAdLoadingCompleted() {
                super.onAdLoadingCompleted()
            }

            override fun onBannerAdLoaded(ad: BannerAd) {
                super.onBannerAdLoaded(ad)
            }

            override fun onCustomNativeAdLoaded(ad: CustomNativeAd) {
                super.onCustomNativeAdLoaded(ad)
            }

            override fun onNativeAdLoaded(ad: NativeAd) {
                // Switches to the main dispatcher before writing Compose state; the launch is tied
                // to viewModelScope and is dropped once the view model is cleared.
                viewModelScope.launch (Dispatchers.Main) {
                    homeAds = ad
                }
            }

            override fun onAdFailedToLoad(e: LoadAdError) {
                // A failed load is only logged, and homeAds keeps any earlier ad.
                Timber.d("load book home ads failed, code = ${e.code} msg = ${e.message}")
            }
        })
    }
}
