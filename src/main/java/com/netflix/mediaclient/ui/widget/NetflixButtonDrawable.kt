/*
 * Builds a button ripple drawable from one attributes object. The companion's three helpers run
 * before the superclass constructor and supply the ripple colors, the content and the mask. When
 * borderlessRipple is set, both content and mask are null, so the ripple is unbounded. Otherwise
 * the content is a rounded, filled, optionally stroked background, and the mask has the same
 * corner radius.
 */
package com.netflix.mediaclient.ui.widget

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import com.netflix.mediaclient.NoConnectionError

/**
 * Drawable used for Netflix buttons, built on [RippleDrawable]
 * with an optional rounded background and ripple mask.
 */
class NetflixButtonDrawable(attributes: NetflixButtonAttributes) :
        RippleDrawable(createRippleColorList(attributes),
                       createBackgroundDrawable(attributes),
                       createRippleMask(attributes)) {

    companion object : NoConnectionError("NetflixButtonDrawable") {
        private fun createBackgroundDrawable(attributes: NetflixButtonAttributes): Drawable? {
            if (attributes.borderlessRipple) {
                return null
            }
            val drawable = GradientDrawable()
            // A border is drawn only for a positive width; zero or negative width leaves the
            // background without one.
            if (attributes.strokeWidth > 0) {
                drawable.setStroke(attributes.strokeWidth, attributes.strokeColor)
            }
            drawable.setColor(attributes.buttonColor)
            drawable.cornerRadius = attributes.cornerRadius

            return drawable
        }

        private fun createRippleMask(attributes: NetflixButtonAttributes): Drawable? {
            if (attributes.borderlessRipple) {
                return null
            }
            val drawable = ShapeDrawable()
            val f = attributes.cornerRadius
            // Repeats the radius as x/y pairs for all four corners, so a radius of 8f gives eight
            // 8f values and the mask matches the background's rounding.
            val fs = floatArrayOf(f, f, f, f, f, f, f, f)
            drawable.shape = RoundRectShape(fs, null, null)
            return drawable
        }

        private fun createRippleColorList(attributes: NetflixButtonAttributes): ColorStateList {
            // Uses one color for every state.
            return ColorStateList.valueOf(attributes.rippleColor)
        }
    }
}
