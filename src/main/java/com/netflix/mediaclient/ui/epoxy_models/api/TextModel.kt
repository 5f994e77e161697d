/*
 * Binds a TextModel to the epoxy_text layout. bind fills the holder's cached TextView, switches
 * link handling on or off, and sets or clears the click listener, so a reused view keeps nothing
 * from its previous model.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.annotation.SuppressLint
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.nfgsdk.R

/** A line of text, given as text or as a string resource, with clickable links and a click listener if set. */
@EpoxyModelClass
abstract class TextModel : EpoxyModelWithHolder<TextModel.Holder>() {
    var text: CharSequence? = null

    var stringId: Int = 0

    var linksClickable: Boolean = false

    open var isSticky: Boolean = false

    var onClick: View.OnClickListener? = null

    @SuppressLint("RestrictedApi")
    override fun getDefaultLayout(): Int = R.layout.epoxy_text

    override fun bind(holder: Holder) {
        val textView = holder.text
        // Explicit text wins. With no text and stringId 0, the view's text is set to null rather
        // than loading resource 0.
        if (text != null || stringId == 0) textView.text = text else textView.setText(stringId)
        textView.movementMethod = if (linksClickable) LinkMovementMethod.getInstance() else null
        textView.setOnClickListener(onClick)
        textView.isClickable = onClick != null
    }

    class Holder : KotlinEpoxyHolder() {
        val text: TextView by bindRequiredView(R.id.epoxy_text, true)
    }
}
