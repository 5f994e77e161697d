/*
 * Draws one optional drawable inside a host view as a layer, keeping the drawable's tint, state,
 * hotspot, layout direction and callback in step with that view. Setting the drawable or gravity
 * requests a layout, and onMeasured marks the bounds dirty. draw then recomputes the bounds lazily
 * with Gravity.apply, over either the whole view or its padded area, before drawing. The host must
 * forward its drawable callbacks (state, hotspot, verifyDrawable, jump to current state) for state
 * changes and animations to reach the drawable.
 */
package com.netflix.mediaclient.ui.widget

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View

import com.netflix.mediaclient.NoConnectionError

/**
 * Layer that draws a stateful [Drawable] for a [NetflixImageView]. This layer
 * allows setting a [Drawable] and it would also respect [View] paddings and
 * allow gravity to be set to finely control how the drawable related to rest
 * of the content.
 */
class DrawableLayer(
    private val view: View,
    private val fillView: Boolean = true
) : NetflixImageView.Layer {
  var drawable: Drawable? = null
    set(value) {
      if (field != value) {
        // The old drawable's callback is cleared and its scheduled frames are cancelled, so it can
        // no longer invalidate the view.
        val old = field
        old?.let {
          it.callback = null
          view.unscheduleDrawable(it)
        }
        field = value
        // The layer stores the tint, so a newly set drawable picks up the current tint list and
        // mode.
        field?.setTintList(tintList)
        field?.setTintMode(tintMode)
        field?.callback = view
        if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
          field?.layoutDirection = view.layoutDirection
        }
        // Pushes the view's current state into the new drawable at once, instead of waiting for
        // the next state change.
        drawableStateChanged()
        boundsDirty = true
        view.requestLayout()
      }
    }
  var tintList: ColorStateList? = null
    set(list) {
      if (field != list) {
        field = list
        drawable?.setTintList(list)
      }
    }
  var tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN
    set(mode) {
      if (field != mode) {
        field = mode
        drawable?.setTintMode(mode)
      }
    }
  var gravity: Int = Gravity.FILL
    set(value) {
      var value = value
      if (field != value) {
        // Missing axes are filled in, so CENTER_VERTICAL alone becomes CENTER_VERTICAL or START.
        // The default FILL already sets both axes.
        if (value and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK == 0) {
          value = value or Gravity.START
        }
        if (value and Gravity.VERTICAL_GRAVITY_MASK == 0) {
          value = value or Gravity.TOP
        }
        field = value
        // A layout pass is needed only when there is a drawable to reposition.
        drawable?.let {
          view.requestLayout()
        }
      }
    }
  private var boundsDirty = true
  private val containerRect = Rect()
  private val boundsRect = Rect()

  init {
    // Called for side-effect to initialize the view's layout direction if not
    // already.
    view.layoutDirection
  }

  override fun onMeasured(width: Int, height: Int) {
    boundsDirty = true
  }

  override fun draw(canvas: Canvas) {
    drawable?.let {
      // Bounds are recomputed once after each change or measure and are then reused on later
      // frames.
      if (boundsDirty) {
        boundsDirty = false
        if (fillView) {
          containerRect.set(0, 0, view.width, view.height)
        } else {
          containerRect.set(view.paddingLeft, view.paddingTop,
              view.width - view.paddingRight, view.height - view.paddingBottom)
        }
        // For example, with CENTER gravity, a 24x24 drawable in a 100x100 container gets bounds
        // from 38 to 62 on both axes. With FILL, the bounds match the container.
        Gravity.apply(gravity, it.intrinsicWidth, it.intrinsicHeight,
            containerRect, boundsRect, view.layoutDirection)
        it.bounds = boundsRect
      }
      it.draw(canvas)
    }
  }

  override fun drawableHotspotChanged(x: Float, y: Float) {
    drawable?.setHotspot(x, y)
  }

  override fun drawableStateChanged() {
    drawable?.let {
      // Only stateful drawables are given the view's state, so others keep their own state.
      if (it.isStateful) {
        it.state = view.drawableState
      }
    }
  }

  override fun getLayoutDirection(): Int {
    if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
      // Prefers the drawable's own direction when the platform supports it and falls back to the
      // view's direction when there is no drawable.
      return drawable?.layoutDirection
          ?: view.layoutDirection
    }
    return view.layoutDirection
  }

  override fun jumpDrawablesToCurrentState() {
    drawable?.let {
      it.jumpToCurrentState()
    }
  }

  override fun setLayoutDirection(layoutDirection: Int) {
    if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
      drawable?.layoutDirection = layoutDirection
    }
  }

  override fun verifyDrawable(who: Drawable): Boolean {
    // Identity comparison, so the view accepts invalidation only from the exact drawable instance
    // this layer holds.
    return who === drawable
  }

  companion object : NoConnectionError("DrawableLayer")
}
