package com.netflix.mediaclient.ui.epoxy_models.api

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.view.ViewParent
import androidx.annotation.Px
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.nfgsdk.R

/** An empty row or column of the given size (a size left null keeps the layout's own), optionally clickable. */
@EpoxyModelClass
abstract class SpacerModel : EpoxyModelWithHolder<KotlinEpoxyHolder>() {
    @Px
    var width: Int? = null

    @Px
    var height: Int? = null

    var visibility: Int = 0

    var clickListener: android.view.View.OnClickListener? = null

    /** Opt-in to measuring, carried by the model (part of its equality); binding does not read it. */
    var optInMeasuring: Boolean = false

    @SuppressLint("RestrictedApi")
    override fun getDefaultLayout(): Int = R.layout.epoxy_spacer

    override fun createNewHolder(parent: ViewParent): KotlinEpoxyHolder = object : KotlinEpoxyHolder() {}

    override fun bind(holder: KotlinEpoxyHolder) {
        val view = holder.itemView
        val params = view.layoutParams ?: ViewGroup.LayoutParams(0, 0)
        width?.let { params.width = it }
        height?.let { params.height = it }
        view.layoutParams = params
        view.visibility = visibility
        view.setOnClickListener(clickListener)
        view.isClickable = clickListener != null
    }
}
