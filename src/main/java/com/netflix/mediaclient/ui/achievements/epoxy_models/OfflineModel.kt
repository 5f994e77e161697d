package com.netflix.mediaclient.ui.achievements.epoxy_models

import android.annotation.SuppressLint
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.mediaclient.ui.epoxy_models.api.KotlinEpoxyHolder
import com.netflix.nfgsdk.R

/** The row that tells the player the list is from the last time the device was online. */
@EpoxyModelClass
abstract class OfflineModel : EpoxyModelWithHolder<OfflineModel.Holder>() {

    @SuppressLint("RestrictedApi")
    override fun getDefaultLayout(): Int = R.layout.achievements_offline

    class Holder : KotlinEpoxyHolder()
}
