/*
 * An Epoxy model that fills one achievement card from its attributes. Epoxy sets the attributes,
 * then `bind` pushes them onto the views held by `Holder`: it loads the image with a fallback
 * drawable, resets and reapplies auto-sizing on the title and description, and sets the optional
 * status text, background, stroke color and alpha. `unbind` releases the image view before the
 * holder is reused. `Assets` reads the dimension sizes once, on the first bind, and later binds
 * reuse them.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.widget.TextViewCompat
import androidx.core.widget.TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.netflix.mediaclient.ui.achievements.SublistTitlesController
import com.netflix.mediaclient.ui.epoxy_models.api.KotlinEpoxyHolder
import com.netflix.mediaclient.ui.epoxy_models.api.bindRequiredView
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R

@EpoxyModelClass
abstract class AchievementCardModel :
    EpoxyModelWithHolder<AchievementCardModel.Holder>() {

    @EpoxyAttribute
    var achievementImageUrl: String? = null

    @EpoxyAttribute
    var fallbackImage: Drawable? = null

    @EpoxyAttribute
    var background: Drawable? = null

    @EpoxyAttribute
    var title: String? = null

    @EpoxyAttribute
    var description: String? = null

    /**
     * The first string is the visible status text and the second is its accessibility content
     * description; null hides the status view.
     */
    @EpoxyAttribute
    var statusText: Pair<String, String>? = null

    @EpoxyAttribute
    var sublistType: SublistTitlesController.SublistType? = null

    @EpoxyAttribute
    var highlight: Boolean = false

    @EpoxyAttribute
    var posInSublist: Int = 0

    // Layout-specific properties
    @EpoxyAttribute
    var opacity: Float = 1.0f

    /**
     * Built lazily from the first bound holder's context and never rebuilt, so every later bind
     * reuses those pixel sizes.
     */
    private lateinit var assets: Assets

    override fun bind(holder: Holder) {
        super.bind(holder)

        // ensure assets for this config
        if (!this::assets.isInitialized) {
            assets = Assets(holder.itemView.context)
        }

        // Load the image
        holder.imageView.showImage(
            url = achievementImageUrl,
            vectorPlaceholder = fallbackImage,
            vectorError = fallbackImage
        )

        val tv = holder.titleView
        val titleAutoSizeMin = assets.titleAutoSizeMinTextSize
        val titleAutoSizeMax = assets.titleAutoSizeMaxTextSize
        // Turning auto-size off and clearing the text before reapplying the uniform configuration
        // drops any size computed for text from an earlier bind, so the new text is sized from
        // scratch. The step granularity is 1 in pixel units, so sizes run in whole pixels between
        // the min and max dimensions.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(tv, AUTO_SIZE_TEXT_TYPE_NONE)
        tv.text = ""
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            tv,
            titleAutoSizeMin,
            titleAutoSizeMax,
            1,
            TypedValue.COMPLEX_UNIT_PX
        )
        // Posting defers the layout request until after this bind returns, when the real title has
        // been set further down, so auto-size measures the new text rather than the empty string.
        tv.post { requestRelayout(tv) } // request layout re-evaluation for auto-size

        val desc = holder.descriptionView
        val descAutoSizeMin = assets.descAutoSizeMinTextSize
        val descAutoSizeMax = assets.descAutoSizeMaxTextSize
        // The same reset-and-reapply sequence as the title, using the description's own min and
        // max sizes.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(desc, AUTO_SIZE_TEXT_TYPE_NONE)
        desc.text = ""
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            desc,
            descAutoSizeMin,
            descAutoSizeMax,
            1,
            TypedValue.COMPLEX_UNIT_PX
        )
        desc.post { requestRelayout(desc) } // request layout re-evaluation for auto-size

        // Set the title and description
        holder.titleView.text = title

        // Null title or description leaves the view empty, since the text was cleared above.
        holder.descriptionView.text = description

        // Hide statusTextView if statusText is null
        holder.statusTextView.visibility = if (statusText == null) View.GONE else View.VISIBLE
        // With a null pair both the text and the content description become null while the view is
        // gone.
        holder.statusTextView.text = statusText?.first
        holder.statusTextView.contentDescription = statusText?.second

        // Set background drawable
        holder.backgroundView.background = background

        // Set stroke color based on highlight state
        holder.backgroundView.setStrokeColorResource(
            if (highlight) assets.strokeColorHighlightRes else assets.strokeColorNormalRes
        )

        // Apply layout-specific properties
        holder.itemView.alpha = opacity
    }

    override fun unbind(holder: Holder) {
        // The image view is released before the base unbind runs, while the holder still refers to
        // it.
        holder.imageView.onViewRecycled()
        super.unbind(holder)
    }

    /**
     * The layout must contain every id that `Holder` binds.
     */
    @SuppressLint("RestrictedApi")
    override fun getDefaultLayout(): Int = R.layout.achievement_card

    /**
     * Used only from posted runnables, so it runs on a later main-thread pass.
     */
    private fun requestRelayout(tv: TextView) = tv.requestLayout()

    /**
     * Resolves dimensions to whole pixels through `getDimensionPixelSize`, which matches the pixel
     * unit passed to the auto-size calls.
     */
    private class Assets(context: Context) {

        /** Achievement title min and max text sizes for auto-sizing */
        val titleAutoSizeMinTextSize =
            context.resources.getDimensionPixelSize(R.dimen.achievement_card_title_min_text_size)
        val titleAutoSizeMaxTextSize =
            context.resources.getDimensionPixelSize(R.dimen.achievement_card_title_max_text_size)

        /** Achievement description min and max text sizes for auto-sizing */
        val descAutoSizeMinTextSize =
            context.resources.getDimensionPixelSize(R.dimen.achievement_card_description_min_text_size)
        val descAutoSizeMaxTextSize =
            context.resources.getDimensionPixelSize(R.dimen.achievement_card_description_max_text_size)

        /** Stroke color resources for the highlighted and normal states */
        @ColorRes
        val strokeColorHighlightRes = R.color.achievement_card_glow_stroke

        @ColorRes
        val strokeColorNormalRes = R.color.achievement_card_stroke
    }

    /**
     * Each view is looked up by id from the card layout.
     */
    class Holder : KotlinEpoxyHolder() {
        val card: MaterialCardView by bindRequiredView(R.id.achievement_card, true)
        val backgroundView: ShapeableImageView by bindRequiredView(R.id.background, true)
        val group: View by bindRequiredView(R.id.group, true)
        val imageView: NetflixImageView by bindRequiredView(R.id.image, true)
        val titleView: NetflixTextView by bindRequiredView(R.id.body, true)
        val descriptionView: NetflixTextView by bindRequiredView(R.id.description, true)
        val statusTextView: NetflixTextView by bindRequiredView(R.id.statusText, true)

    }
}
