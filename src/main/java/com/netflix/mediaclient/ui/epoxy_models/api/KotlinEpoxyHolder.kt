package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import androidx.annotation.IdRes
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Epoxy holder whose views are looked up once by id (bindRequiredView). */
abstract class KotlinEpoxyHolder : EpoxyHolder() {
    lateinit var itemView: View
        private set

    override fun bindView(itemView: View) {
        this.itemView = itemView
    }
}

/** A view of the holder's item, found by id on first use and kept (cache) or looked up each time. */
fun <V : View> KotlinEpoxyHolder.bindRequiredView(@IdRes id: Int, cache: Boolean): ReadOnlyProperty<KotlinEpoxyHolder, V> =
    object : ReadOnlyProperty<KotlinEpoxyHolder, V> {
        private var view: V? = null

        override fun getValue(thisRef: KotlinEpoxyHolder, property: KProperty<*>): V {
            view?.let { return it }
            @Suppress("UNCHECKED_CAST")
            val found = thisRef.itemView.findViewById<View>(id) as V?
                ?: throw IllegalStateException("View ${property.name} (id $id) not found")
            if (cache) view = found
            return found
        }
    }
