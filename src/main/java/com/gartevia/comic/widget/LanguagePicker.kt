/*
 * Offers two wheels for choosing an OCR source language and a translation target language, and
 * reports the choice through a listener. Construction inflates the layout and reads the saved pair
 * from LocalConfig. It then fills both option lists on an IO coroutine and sets up the wheels back
 * on the main thread. Wheel changes track the selected names in two string fields, confirm maps
 * those names back to LanguageVO objects, and cancel reports two nulls.
 */
package com.gartevia.comic.widget

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.core.constant.LanguageConstant
import com.gartevia.comic.data.vo.LanguageVO
import com.gartevia.comic.databinding.LanguagePickerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LanguagePicker : ConstraintLayout {

    interface LanguagePickerListener {
        fun onDismiss(from: LanguageVO?, to: LanguageVO?)
    }

    /**
     * Each constructor body runs after the property initializers, so localConfig, the lists and
     * scope already exist when initWith is called.
     */
    constructor(context: Context) : super(context) {
        initWith(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWith(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initWith(context)
    }

    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    private lateinit var binding: LanguagePickerBinding
    var listener: LanguagePickerListener? = null

    private val fromList: MutableList<LanguageVO> = mutableListOf()
    private val toList: MutableList<LanguageVO> = mutableListOf()

    /**
     * These hold selected names, not indices, and confirm resolves them against the lists by name.
     */
    private var currentSourceLanguage: String = ""
    private var currentTargetLanguage: String = ""
    private val scope = CoroutineScope(Dispatchers.IO)

    private val localConfig = LocalConfig(context)

    private fun initWith(context: Context) {
        binding = LanguagePickerBinding.inflate(LayoutInflater.from(context), this, true)

        val from = localConfig.getLanguageFrom().name
        val to = localConfig.getLanguageTo().name
        currentSourceLanguage = from
        currentTargetLanguage = to

        scope.launch {
            // The entries are copied into fromList and toList so the change listeners and confirm
            // can index and search them.
            LanguageConstant.ocrLanguage.forEach { fromList.add(it) }
            LanguageConstant.googleLanguage.forEach { toList.add(it) }

            withContext(Dispatchers.Main) {
                binding.sourcePicker.minValue = 0
                binding.sourcePicker.displayedValues = fromList.map { it.name }.toTypedArray()
                // maxValue is the size minus one, so a wheel value of 3 is the fourth entry of the
                // matching list.
                binding.sourcePicker.maxValue = LanguageConstant.ocrLanguage.size - 1
                binding.targetPicker.minValue = 0
                binding.targetPicker.displayedValues = toList.map { it.name }.toTypedArray()
                binding.targetPicker.maxValue = LanguageConstant.googleLanguage.size - 1

                val fromIndex = LanguageConstant.ocrLanguage.indexOfFirst { it.name == from }
                val toIndex = LanguageConstant.googleLanguage.indexOfFirst { it.name == to }
                binding.sourcePicker.value = fromIndex
                binding.targetPicker.value = toIndex
            }
        }

        // Until the coroutine has filled the lists, this guard ignores the change and keeps the
        // name read from LocalConfig.
        binding.sourcePicker.setOnValueChangedListener { _, _, newVal ->
            if (fromList.isNotEmpty() && fromList.size > newVal) {
                currentSourceLanguage = fromList[newVal].name
            }
        }
        binding.targetPicker.setOnValueChangedListener { _, _, newVal ->
            if (toList.isNotEmpty() && toList.size > newVal) {
                currentTargetLanguage = toList[newVal].name
            }
        }

        // Vibrates on each change reported while the wheel is scrolling.
        binding.sourcePicker.setOnValueChangeListenerInScrolling { _, _, _ ->
            vibrate()
        }
        binding.targetPicker.setOnValueChangeListenerInScrolling { _, _, _ ->
            vibrate()
        }

        binding.btnCancel.setOnClickListener {
            listener?.onDismiss(null, null)
        }
        binding.btnConfirm.setOnClickListener {
            // firstOrNull yields null when no entry carries the stored name, so the listener may
            // receive null for either side even on confirm.
            val sourceLanguage = fromList.firstOrNull {
                it.name == currentSourceLanguage
            }
            val targetLanguage = toList.firstOrNull {
                it.name == currentTargetLanguage
            }

            listener?.onDismiss(sourceLanguage, targetLanguage)
        }
    }

    /**
     * Vibrates for 20 ms: API 26 and later use a one-shot VibrationEffect at default amplitude,
     * and older versions use the plain duration overload.
     */
    private fun vibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(20L)
        }
    }
}
