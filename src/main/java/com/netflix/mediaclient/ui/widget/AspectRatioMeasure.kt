/*
 * Adjusts a pair of measure specs so a view keeps a fixed width-to-height ratio, filling in
 * whichever dimension its layout params leave open (zero or wrap_content). Callers put their
 * incoming specs into a mutable Spec, pass it through updateMeasureSpec, and then measure with the
 * updated values. When both dimensions are open, the height is always derived from the width.
 */
package com.netflix.mediaclient.ui.widget

import android.view.View
import android.view.ViewGroup

/**
 * Common computation for aspect ratio preserving [android.view.View]s adjusting
 * [Spec] based on caller's [android.view.ViewGroup.LayoutParams].
 */
object AspectRatioMeasure {
  class Spec {
    var width: Int = 0
    var height: Int = 0
  }

  /**
   * Update given [Spec] based on the provided [params], [aspectRatio], padding
   * increments.
   */
  fun updateMeasureSpec(spec: Spec, aspectRatio: Float?,
      params: ViewGroup.LayoutParams?, paddingHorizontal: Int, paddingVertical: Int) {
    // A null or non-positive ratio, or missing params, leaves the spec untouched.
    aspectRatio ?: return
    if (aspectRatio <= 0) {
      return
    }
    params ?: return
    when {
      params.height == 0 || params.height == ViewGroup.LayoutParams.WRAP_CONTENT -> {
        // The height is either dynamic (wrap_content) or set to 0 which meant
        // it would be calculated later with aspect ratio.
        val widthSize = View.MeasureSpec.getSize(spec.width)
        // For example, a width size of 400 with horizontal padding 20, ratio 2.0 and vertical
        // padding 10 gives (380 / 2.0) + 10 = 200.
        val heightSize = (((widthSize - paddingHorizontal) / aspectRatio)
            + paddingVertical).toInt()
        // resolveSize keeps the computed size within the parent's AT_MOST or EXACTLY limit before
        // it is fixed as EXACTLY.
        val height = View.resolveSize(heightSize, spec.height)
        spec.height = View.MeasureSpec.makeMeasureSpec(height,
            View.MeasureSpec.EXACTLY)
      }
      params.width == 0 || params.width == ViewGroup.LayoutParams.WRAP_CONTENT -> {
        // The height is explicitly set so the width would be calculated based on
        // the aspect ratio.
        val heightSize = View.MeasureSpec.getSize(spec.height)
        val widthSize = (((heightSize - paddingVertical) * aspectRatio)
            + paddingHorizontal).toInt()
        val width = View.resolveSize(widthSize, spec.width)
        spec.width = View.MeasureSpec.makeMeasureSpec(width,
            View.MeasureSpec.EXACTLY)
      }
    }
  }
}
