/*
 * Takes one comic book from the app's "book" folder through unpacking, text recognition,
 * translation and repacking, and exposes each stage's status and progress as Compose state. Pro
 * users start at once from init. Other users first load a rewarded ad, and unpacking starts from
 * the ad callbacks only if readyToWatchAd is set when they arrive. Each stage launches its own IO
 * coroutine and calls the next stage when it ends, so init must run first to set bookPath and
 * unpackDir. A free use is taken only after packing finishes.
 */
package com.gartevia.comic.presentation.book

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.gartevia.billing.BillingConfig
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.core.config.RemoteConfig
import com.gartevia.comic.core.constant.Split
import com.gartevia.comic.core.scanner.LocalComicScanner
import com.gartevia.comic.core.translate.ExTranslator
import com.gartevia.comic.data.vo.translate.AITextBlock
import com.gartevia.comic.data.vo.translate.AITranslation
import com.gartevia.comic.data.vo.translate.ScanLanguage
import com.gartevia.comic.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.comic.ext.drawTextToBitmap
import com.gartevia.comic.ext.fillTranslation
import com.gartevia.comic.ext.splitResult
import com.gartevia.comic.utils.ComicUtils
import com.gartevia.comic.utils.FileUtils
import com.gartevia.foundation.ext.saveToPath
import com.gartevia.foundation.vo.billing.BillingStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class BookViewModel @Inject constructor(
    private val billingConfig: BillingConfig,
    internal val localConfig: LocalConfig,
    private val remoteConfig: RemoteConfig,
    private val getBillingStatusUseCase: GetBillingStatusUseCase,
) : ViewModel() {

    companion object {
        /**
         * Only files ending in one of these extensions, compared without regard to case, are kept
         * after unpacking.
         */
        val EXTENSIONS = listOf("jpg", "jpeg", "png", "webp")
    }

    var bookProcessStatus by mutableStateOf(BookProcessStatus.IDLE)
        private set

    /**
     * Until something collects this flow, value stays at initialValue, so the Pro check in init
     * reads the status held by billingConfig. WhileSubscribed(5000) keeps the upstream alive for
     * five seconds after the last collector leaves.
     */
    val billingStatus: StateFlow<BillingStatus> = getBillingStatusUseCase().asFlow(true).stateIn(
        initialValue = billingConfig.billingStatus,
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000)
    )
    private var bookPath = ""
    var bookName by mutableStateOf("")
        private set
    var postfix by mutableStateOf("")
        private set
    var savedPath by mutableStateOf("")
        private set
    /**
     * Named after the current time in init, so each run unpacks into a new subfolder of the book
     * folder.
     */
    private var unpackDir = ""
    private var unpackFileList: List<String> = listOf()
    var unpackProgress by mutableFloatStateOf(0.0f)
        private set
    var recognizeProgress by mutableFloatStateOf(0.0f)
        internal set
    var translateProgress by mutableFloatStateOf(0.0f)
        internal set
    var packProgress by mutableFloatStateOf(0.0f)
        private set
    // image save path -> origin text
    var originMap by mutableStateOf<Map<String, List<AITextBlock>>>(mapOf())
        internal set
    var rewardedAd by mutableStateOf<RewardedAd?>(null)
        internal set
    var rewardedAdLoading by mutableStateOf(false)
        internal set
    // ready to watch ad to get one time free use
    var readyToWatchAd by mutableStateOf(false)
        private set
    /**
     * Read once when the view model is built.
     */
    var totalCount by mutableStateOf(remoteConfig.bookLimit())
        private set
    // left free count today
    var leftCount by mutableStateOf(localConfig.getLeftCountToday(remoteConfig))
        private set

    /**
     * Needs a "book" folder in filesDir holding at least one entry, and only the first entry
     * returned by listFiles is used. A missing folder or an empty listing ends in CONTENT_ERROR.
     */
    fun init(context: Context) {
        val dir = File(context.filesDir, "book")
        if(!dir.exists()) {
            bookProcessStatus = BookProcessStatus.CONTENT_ERROR
            return
        }
        // listFiles returns null when the path is not a directory or cannot be read, and that case
        // falls back to the empty path.
        bookPath = dir.listFiles()?.firstOrNull()?.absolutePath ?: ""
        unpackDir = File(dir, "${System.currentTimeMillis()}").absolutePath
        if(bookPath.isEmpty()) {
            bookProcessStatus = BookProcessStatus.CONTENT_ERROR
            return
        }
        bookName = File(bookPath).nameWithoutExtension
        postfix = File(bookPath).extension
        if(billingStatus.value.isPro()) {
            unpackBook(context)
        } else {
            loadRewardedAd(context)
        }
    }

    fun unpackBook(context: Context) {
        Timber.d("unpackBook")
        bookProcessStatus = BookProcessStatus.UNPACKING
        viewModelScope.launch(Dispatchers.IO) {
            // unpack book
            ComicUtils.unpackBook(bookPath, unpackDir)
            unpackProgress = 1.0f
            unpackFileList = FileUtils.listFiles(unpackDir)
            // filter files from other folder or no matter file
            val filterFiles = unpackFileList.filter { path ->
                val file = File(path)
                val name = file.name
                // For example, "__MACOSX/ch1/._01.jpg" and ".cover.png" are dropped, while
                // "ch1/02.JPG" is kept because the extension check ignores case.
                !path.contains("__MACOSX") && !name.startsWith("._") && !name.startsWith(".")
                        && EXTENSIONS.any { path.endsWith(".$it", true) }
            }
            if(filterFiles.isEmpty()) {
                bookProcessStatus = BookProcessStatus.CONTENT_ERROR
                return@launch
            }
            // recognize text in the remaining images
            recognizeBook(context, filterFiles)
        }
    }

    /**
     * The source language picks the scanner script, and any code other than ja, ko or zh uses
     * LATIN. Results are keyed by image path, and mutableMapOf keeps insertion order, so
     * translation visits pages in the same order.
     */
    private fun recognizeBook(context: Context, imageFileList: List<String>) {
        Timber.d("recognizeBook")
        bookProcessStatus = BookProcessStatus.RECOGNIZING
        val language = when(localConfig.getBookLanguageFrom().code) {
            "ja" -> ScanLanguage.JAPANESE
            "ko" -> ScanLanguage.KOREAN
            "zh" -> ScanLanguage.CHINESE
            else -> ScanLanguage.LATIN
        }
        val resultMap = mutableMapOf<String, List<AITextBlock>>()
        viewModelScope.launch(Dispatchers.IO) {
            imageFileList.forEachIndexed { index, path ->
                val scanner = LocalComicScanner()
                val bitmap = BitmapFactory.decodeFile(File(path).absolutePath)
                resultMap[path] = scanner.scan(bitmap, language, context)
                // For example, after the 3rd of 12 pages the progress is 4 / 12 would be wrong; it
                // is (2 + 1) / 12 = 0.25.
                recognizeProgress = (index + 1f) / imageFileList.size
                Timber.d("recognizeProgress = $recognizeProgress")
            }
            // Published before translation starts, because translateBook overwrites each image on
            // disk and this map keeps the recognized original text.
            originMap = resultMap
            translateBook(context, resultMap)
        }
    }

    /**
     * Public so a caller can run it again with originMap after TRANSLATE_ERROR; translateProgress
     * goes back to 0 at the start.
     */
    fun translateBook(context: Context, resultMap: Map<String, List<AITextBlock>>) {
        Timber.d("translateBook")
        bookProcessStatus = BookProcessStatus.TRANSLATING
        translateProgress = 0.0f
        viewModelScope.launch(Dispatchers.IO) {
            resultMap.entries.forEachIndexed { index, entry ->
                val path = entry.key
                val blockList = entry.value
                // Every block is joined with the same separator line and sent as one request. The
                // split below must use the same separator, or the pieces will not line up with
                // the blocks.
                val originStr = blockList.map { it.text }.joinToString(Split.SPLIT_LINE)
                val translator = ExTranslator()
                val result = translator.translate(localConfig.getBookLanguageTo().code, originStr)
                Timber.d("translation failed= ${result.failed}")
                // A failed page stops the book: nothing is drawn, packed or counted, and the error
                // card offers Try again.
                if (result.failed) {
                    bookProcessStatus = BookProcessStatus.TRANSLATE_ERROR
                    return@launch
                }
                val originTextList = result.result.splitResult(Split.SPLIT_LINE)
                // Pieces are matched to blocks by position. If there are 4 blocks but only 3
                // pieces come back, the 4th block gets an empty translation.
                val translationList = blockList.mapIndexed { i, vision ->
                    AITranslation(
                        vision.text,
                        if(i < originTextList.size) originTextList[i] else ""
                    )
                }
                val fullTranslationList = blockList.fillTranslation(
                    translationList
                )
                val bitmap = BitmapFactory.decodeFile(path)
                val drawnBitmap = bitmap.drawTextToBitmap(fullTranslationList)
                // delete original image because the edited image will be save to origin path
                File(path).delete()
                saveToPath(drawnBitmap, path)
                // Counts pages of resultMap, so 5 of 20 pages done gives 0.25.
                translateProgress = (index + 1f) / resultMap.size
                Timber.d("translateProgress = $translateProgress")
            }
            packBook(context)
        }
    }

    /**
     * Runs on whatever thread calls it, here the IO coroutine at the end of translateBook. The
     * archive is written to book/tmp and then copied to Downloads.
     */
    internal fun packBook(context: Context) {
        Timber.d("packBook")
        bookProcessStatus = BookProcessStatus.PACKING
        val rootPath = File(context.filesDir, "book")
        val currentPath = File(rootPath, "tmp")
        if(!currentPath.exists()) {
            currentPath.mkdirs()
        }
        val filename = File(bookPath).nameWithoutExtension
        // cbz and cbr books are packed as cbz, everything else as zip
        val extension = if(postfix == "cbz" || postfix == "cbr") "cbz" else "zip"
        val newPath = "$currentPath/$filename.$extension"
        ComicUtils.packBook(unpackDir, newPath)
        FileUtils.copyFileToDownloads(context, File(newPath), "$filename.$extension")
        // This path is only text to show the user, built from a fixed folder name rather than
        // returned by the copy.
        savedPath = "Downloads/ComicTranslate/$filename.$extension"
        bookProcessStatus = BookProcessStatus.FINISHED
        packProgress = 1.0f
        // A free use is taken only once a book has finished packing.
        localConfig.decrementLeftCountToday(remoteConfig)
        Timber.d("packBook finished")
        Firebase.analytics.logEvent("translate_book_finish", null)
    }

    /**
     * Does nothing when no free uses are left. Both callbacks switch to Main before changing
     * state.
     */
    private fun loadRewardedAd(context: Context) {
        if (leftCount <= 0) return
        rewardedAdLoading = true
        val adRequest = AdRequest.Builder(remoteConfig.adsBookRewardUnit()).build()
        RewardedAd.load(
            adRequest,
            object : AdLoadCallback<RewardedAd> {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    viewModelScope.launch(Dispatchers.Main) {
                        this@BookViewModel.rewardedAd = null
                        this@BookViewModel.rewardedAdLoading = false
                        // When the ad fails to load and the user is already waiting, the book is
                        // processed without an ad.
                        if(readyToWatchAd) {
                            unpackBook(context)
                        }
                    }
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    viewModelScope.launch(Dispatchers.Main) {
                        this@BookViewModel.rewardedAd = ad
                        rewardedAdLoading = false
                        if(readyToWatchAd) {
                            // The cast needs init to have been called with an Activity context.
                            // Unpacking starts from the lambda passed to show, not when the ad is
                            // loaded.
                            ad.show(context as Activity) {
                                unpackBook(context)
                            }
                        }
                    }
                }
            },
        )
    }

    /**
     * Only sets the flag. The load callbacks read it, so it has effect only if it is set before a
     * load result arrives.
     */
    fun readyToWatchAd() {
        if(leftCount <= 0) return
        readyToWatchAd = true
    }

    fun cancelWatch() {
        // Clears the flag, so a pending load result neither shows the ad nor starts unpacking.
        readyToWatchAd = false
    }
}
