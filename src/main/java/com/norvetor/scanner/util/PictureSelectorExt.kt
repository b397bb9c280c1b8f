/*
 * Wraps the picture library's camera and gallery launches in two forms: suspend variants hand a
 * continuation to a result callback and return the resulting State, while listener variants pass
 * the caller's own callbacks straight through. Both gallery paths share one lazily built style
 * object and the same image-only, camera-tile-hidden, up-to-99 configuration. They differ only in
 * how results and permission denials reach the caller.
 */
package com.norvetor.scanner.util

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.AlbumWindowStyle
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.norvetor.scanner.base.State
import com.caldalia.reader.R
import me.goldze.mvvmhabit.utils.Utils
import kotlin.coroutines.suspendCoroutine

/**
 * Opens image capture with the library's default UI; the coroutine stays suspended until
 * OpenCameraResultCallback resumes it on a result or a cancel.
 */
suspend fun PictureSelector.openCamera(): State<ArrayList<LocalMedia>> = suspendCoroutine { continuation ->
    openCamera(SelectMimeType.ofImage()).forResult(OpenCameraResultCallback(continuation))
}

/**
 * Built on first access and then reused by every gallery launch, so its colors and the
 * select-button string are read from resources once, and later resource changes are not picked up.
 */
val pictureSelectorStyle by lazy {
    PictureSelectorStyle().apply {
        setAlbumWindowStyle(AlbumWindowStyle())
        setTitleBarStyle(TitleBarStyle().apply {
            titleBackgroundColor = WidgetUtils.getAsColor(R.color.background)
            setTitleLeftBackResource(R.drawable.layer_back)

            titleDrawableRightResource = R.drawable.ic_arrow_down
            titleTextColor = WidgetUtils.getAsColor(R.color.text1)
            titleCancelTextColor = WidgetUtils.getAsColor(R.color.text2)
            titleCancelText = "取消"

            isDisplayTitleBarLine = false
        })
        setBottomBarStyle(BottomNavBarStyle().apply {
            bottomNarBarBackgroundColor = WidgetUtils.getAsColor(R.color.background)
            bottomPreviewSelectTextColor = WidgetUtils.getAsColor(R.color.white)
            bottomPreviewNormalTextColor = WidgetUtils.getAsColor(R.color.white)
            bottomEditorTextColor = WidgetUtils.getAsColor(R.color.text2)
            bottomOriginalTextColor = WidgetUtils.getAsColor(R.color.text2)

            isCompleteCountTips = false
            bottomPreviewNormalTextSize = 1

            bottomPreviewSelectText = "预览"
        })
        setSelectMainStyle(SelectMainStyle().apply {
            isSelectNumberStyle = true
            isPreviewSelectNumberStyle = true

            statusBarColor = WidgetUtils.getAsColor(R.color.background)
            navigationBarColor = WidgetUtils.getAsColor(R.color.background)

            isDarkStatusBarBlack = true
            selectNormalTextColor = WidgetUtils.getAsColor(R.color.textHint)
            selectTextColor = WidgetUtils.getAsColor(R.color.white)
            previewSelectBackground = R.drawable.selector_checkbox_bg
            setSelectBackground(R.drawable.selector_checkbox_bg)
            mainListBackgroundColor = WidgetUtils.getAsColor(R.color.backgroundGray)
            previewBackgroundColor = WidgetUtils.getAsColor(R.color.backgroundGray)
            // Read through Utils.getContext(), so that context must be available the first time
            // the style is read.
            selectText = Utils.getContext().getString(R.string.doneFrontNum)
            selectBackgroundResources = R.drawable.ripple_btn_img_select
        })
    }
}

/**
 * With selectSingle true the picker runs in SINGLE mode, otherwise in MULTIPLE mode capped at 99
 * images. The coroutine suspends until OpenGalleryResultCallback resumes it with the chosen list
 * or a cancel failure.
 */
suspend fun PictureSelector.openGallery(selectSingle: Boolean = false): State<ArrayList<LocalMedia>> =
    suspendCoroutine { continuation ->
        openGallery(SelectMimeType.ofImage()).setSelectorUIStyle(pictureSelectorStyle)
            .setMaxSelectNum(99).setSelectionMode(
                if (selectSingle) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE
            ).isDisplayCamera(false).setImageEngine(CoilEngine())
            .forResult(OpenGalleryResultCallback(continuation))
    }

/**
 * Non-extension form that forwards all of its arguments unchanged to openGallery2.
 */
fun openGallery3(
    pictureSelector: PictureSelector,
    selectSingle: Boolean,
    resultCallback: OnResultCallbackListener<LocalMedia>,
    perListener: OnPermissionDeniedListener
) {

    pictureSelector.openGallery2(selectSingle, resultCallback, perListener)
}

/**
 * Callback-based twin of the suspend openGallery, with the same selection settings plus a listener
 * for denied permissions. Results go straight to resultCallback, so nothing suspends and the
 * caller handles a cancel itself.
 */
fun PictureSelector.openGallery2(
    selectSingle: Boolean,
    resultCallback: OnResultCallbackListener<LocalMedia>,
    perListener: OnPermissionDeniedListener
) {
    // These builder settings repeat those in the suspend openGallery, so a change here must be
    // copied there to keep both entry points behaving alike.
    openGallery(SelectMimeType.ofImage()).setSelectorUIStyle(pictureSelectorStyle)
        .setMaxSelectNum(99).setSelectionMode(
            if (selectSingle) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE
        ).isDisplayCamera(false).setImageEngine(CoilEngine())
        .setPermissionDeniedListener(perListener)
        .forResult(resultCallback)
}
