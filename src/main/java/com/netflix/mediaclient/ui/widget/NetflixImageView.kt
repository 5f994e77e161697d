/*
 * Loads remote images into an AppCompatImageView. showImage records the requested URL, shows the
 * placeholder, downloads and decodes on one shared background thread, and posts the result to the
 * main thread. The stored URL lets a late result be dropped if the view was given another URL or
 * recycled in the meantime.
 */
package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import java.net.URL
import java.util.concurrent.Executors

/**
 * The SDK's image view: shows the placeholder, loads the image at the URL in the background and
 * shows it, or the error drawable when it cannot be loaded.
 */
open class NetflixImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var requestedUrl: String? = null

    fun showImage(url: String?, vectorPlaceholder: Drawable? = null, vectorError: Drawable? = null) {
        requestedUrl = url
        setImageDrawable(vectorPlaceholder)
        if (url == null) {
            if (vectorError != null) setImageDrawable(vectorError)
            return
        }
        // LOADER is single-threaded and shared by all instances, so downloads run one after
        // another.
        LOADER.execute {
            // Any failure, such as a bad URL or a network error, becomes a null bitmap, as does
            // data that decodeStream cannot decode.
            val bitmap = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
            MAIN.post {
                // For example, if showImage(a) is followed by showImage(b) before a finishes, a's
                // result sees requestedUrl equal to b and is discarded.
                if (requestedUrl != url) return@post
                if (bitmap != null) setImageBitmap(bitmap) else if (vectorError != null) setImageDrawable(vectorError)
            }
        }
    }

    fun onViewRecycled() {
        // Clearing the URL makes any download still in flight discard its result.
        requestedUrl = null
        setImageDrawable(null)
    }

    /** Something drawn over the image (DrawableLayer). */
    interface Layer {
        fun onMeasured(width: Int, height: Int)
        fun draw(canvas: Canvas)
        fun drawableHotspotChanged(x: Float, y: Float)
        fun drawableStateChanged()
        fun getLayoutDirection(): Int
        fun jumpDrawablesToCurrentState()
        fun setLayoutDirection(layoutDirection: Int)
        fun verifyDrawable(who: Drawable): Boolean
    }

    companion object {
        val SUPPORT_DRAWABLE_LAYOUT_DIRECTION: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        private val LOADER = Executors.newSingleThreadExecutor()
        private val MAIN = Handler(Looper.getMainLooper())
    }
}
