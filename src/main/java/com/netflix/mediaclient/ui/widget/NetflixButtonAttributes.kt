package com.netflix.mediaclient.ui.widget

/** How a NetflixButtonDrawable paints a button: fill, stroke, corners and ripple. */
data class NetflixButtonAttributes(
    val borderlessRipple: Boolean = false,
    val strokeWidth: Int = 0,
    val strokeColor: Int = 0,
    val buttonColor: Int = 0,
    val cornerRadius: Float = 0f,
    val rippleColor: Int = 0
)
