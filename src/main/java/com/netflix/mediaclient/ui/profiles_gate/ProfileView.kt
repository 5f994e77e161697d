/*
 * Builds a profile tile by inflating a binding through EventSender.JSONException, copying its
 * avatar, name, handle, handle container, handle icon and PIN lock views into public fields, and
 * adding the view returned by its ParseError() as this layout's child.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.databinding.EventSender

class ProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    pos: Int = 0
) : ConstraintLayout(context, attrs, pos) {

    init {
        // All six fields are assigned here during construction, so they are already set before any
        // caller can reach the view.
        EventSender.JSONException(LayoutInflater.from(context)).apply {
            avatar = NetworkError
            profileName = values
            profileHandle = AuthFailureError
            profileHandleContainer = NoConnectionError
            profileHandleIcon = ParseError
            pinLock = JSONException
            addView(ParseError())
        }
    }

    /**
     * Reports the tile as a Button to accessibility services, so it is announced as one pressable
     * control.
     */
    override fun getAccessibilityClassName(): CharSequence = Button::class.java.name

    lateinit var avatar: NetflixImageView

    lateinit var profileName: NetflixTextView

    lateinit var profileHandle: NetflixTextView

    lateinit var profileHandleContainer: LinearLayout

    lateinit var profileHandleIcon: NetflixImageView

    lateinit var pinLock: NetflixImageView
}
