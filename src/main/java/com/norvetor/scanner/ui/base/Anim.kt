/*
 * Int codes 0 to 3 for animation choices, which lint checks on values annotated with Anim.
 */
package com.norvetor.scanner.ui.base

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(Anim.None, Anim.Fade, Anim.SlideRight, Anim.SlideBottom)
annotation class Anim {
    companion object {
        const val None = 0
        const val Fade = 1
        const val SlideRight = 2
        const val SlideBottom = 3
    }
}
