/*
 * Builds GPUImage filter chains for the scanner's image effects, keyed by an integer type from 0
 * to 6. from() creates a new filter or group on each call, while the object also keeps one shared
 * instance per type, built at first use. type() maps those shared fields back to their numbers.
 * Groups run their filters in list order, each on the previous one's output, so reordering a list
 * changes the result.
 */
package com.norvetor.scanner.ui.image

import com.caldalia.reader.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter
import me.goldze.mvvmhabit.utils.Utils

object GPUImageFilters {

    /**
     * Shared instances set once in init; type() compares its argument against these fields.
     */
    val raw: GPUImageFilter;
    val noShadow: GPUImageFilter;
    val brighten: GPUImageFilter;
    val enhanceSharpen: GPUImageFilter;
    val grayScale: GPUImageFilter;
    val blackWhite: GPUImageFilter;
    val saveInk: GPUImageFilter;

    /**
     * Runs once when the object is first used, so the tone curve resource for blackWhite is read
     * at that moment.
     */
    init {
        raw = from(0)
        // Type 6 builds the same pass-through filter as type 0, but as a separate instance.
        noShadow = from(6)
        brighten = from(1)
        enhanceSharpen = from(2)
        grayScale = from(3)
        blackWhite = from(4)
        saveInk = from(5)
    }

    // Filter types: 0 raw, 1 brighten, 2 enhance & sharpen, 3 gray scale,
    // 4 black & white, 5 save ink, 6 no shadow
    fun from(filterType: Int): GPUImageFilter {
        // Any number outside 0 to 6 falls to else and yields a pass-through filter, so an unknown
        // type leaves the image unchanged.
        return when (filterType) {
            0 -> {
                GPUImageFilter()
            }
            6 -> {
                GPUImageFilter()
            }
            1 -> {
                GPUImageFilterGroup(
                    listOf(
                        GPUImageContrastFilter(1.2f),
                        GPUImageBrightnessFilter(0.1f),
                    )
                )
            }
            // Saturation 1.0 leaves colour saturation as it is. The visible change comes from
            // contrast, gamma, vibrance, a 0.05 brightness lift and sharpening, applied in that
            // order.
            2 -> {
                GPUImageFilterGroup(
                    listOf(
                        GPUImageContrastFilter(1.2f),
                        GPUImageGammaFilter(1.5f),
                        GPUImageVibranceFilter(1.2f),
                        GPUImageSaturationFilter(1.0f),
                        GPUImageBrightnessFilter(0.05f),
                        GPUImageSharpenFilter(2.0f),
                    )
                )
            }
            3 -> {
                GPUImageGrayscaleFilter()
            }
            // The luminance threshold runs last, so every earlier step only shapes which pixels
            // land above or below 0.25, and the result is pure black and white.
            4 -> {
                val haze = GPUImageHazeFilter(0.3f, -0.3f)
                val gamma = GPUImageGammaFilter(1.5f)
                val vibrance = GPUImageVibranceFilter(1.2f)
                val sharpen = GPUImageSharpenFilter(2.0f)
                val toneCurve = GPUImageToneCurveFilter().apply {
                    // The curve points come from a raw resource stream opened through rawRes.
                    setFromCurveFileInputStream(rawRes(R.raw.tone_cuver))
                }
                val luminance = GPUImageLuminanceThresholdFilter(0.25f)
                GPUImageFilterGroup(
                    listOf(
                        haze,
                        gamma,
                        vibrance,
                        sharpen,
                        toneCurve,
                        luminance
                    )
                )
            }
            // The same chain as type 4 minus the tone curve, so the threshold acts directly on the
            // haze, gamma, vibrance and sharpen output.
            5 -> {
                GPUImageFilterGroup(
                    listOf(
                        GPUImageHazeFilter(0.3f, -0.3f),
                        GPUImageGammaFilter(1.5f),
                        GPUImageVibranceFilter(1.2f),
                        GPUImageSharpenFilter(2.0f),
                        GPUImageLuminanceThresholdFilter(0.25f),
                    )
                )
            }
            else -> {
                GPUImageFilter()
            }
        }
    }

    /**
     * Checks the shared fields in this order; anything that matches none of them, raw included,
     * gives 0.
     */
    fun type(filter: GPUImageFilter): Int {
        return when (filter) {
            noShadow -> {
                6
            }
            brighten -> {
                1
            }
            enhanceSharpen -> {
                2
            }
            grayScale -> {
                3
            }
            blackWhite -> {
                4
            }
            saveInk -> {
                5
            }
            else -> {
                0
            }
        }
    }

    /**
     * Opens the resource through the application-wide context from Utils, so no activity is
     * needed.
     */
    private fun rawRes(resId:Int) =
        Utils.getContext().resources.openRawResource(resId)

}
