/*
 * Shows a reCAPTCHA disclaimer that starts collapsed as a single not-bot and learn-more button,
 * and on tap expands into a text view with tappable links. The layout is inflated into this
 * vertical LinearLayout through the generated binding, and init sets up the collapsed state and
 * the disclosure text. Expansion is one-way: the click handler removes itself and notifies
 * onExpandListener, unless setupClickableLearnMore is called again to collapse and re-arm it.
 */
package com.netflix.mediaclient.ui.auth.login

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.netflix.mediaclient.b.NoConnectionError
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.Logger

/**
 * A widget for displaying the recaptcha disclaimer that can be expanded.
 */
class RecaptchaDisclaimer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * A function that is called when the disclaimer is expanded.
     */
    var onExpandListener: (() -> Unit)? = null

    /**
     * Declared above init because Kotlin runs property initializers and init blocks in declaration
     * order, so the views exist when init reads them.
     */
    private val binding = Logger.NoConnectionError(LayoutInflater.from(context), this)
    private val notBotButton: NetflixTextButton = binding.ParseError
    private val infoView: NetflixTextView = binding.AuthFailureError

    init {
        orientation = VERTICAL
        // In the layout editor preview, string setup and link handling are skipped and the
        // inflated layout shows as is.
        if (!isInEditMode) {
            setupClickableLearnMore()
            // The cast throws ClassCastException if StringUtils.ParseError returns text that is
            // not Spannable.
            NoConnectionError.NetworkError(
                infoView,
                StringUtils.ParseError(context.getString(R.string.tou_recaptcha_disclosure_v2)) as Spannable
            )
            // LinkMovementMethod makes the link spans in infoView respond to taps.
            infoView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Each call hides infoView, shows the button and attaches a fresh one-shot click handler.
     */
    fun setupClickableLearnMore() {
        val notBot = context.getString(R.string.tou_recaptcha_notbot_v2)
        val learnMore = context.getString(R.string.tou_recaptcha_learnmore)
        notBotButton.text = StringUtils.ParseError("$notBot $learnMore")
        infoView.visibility = GONE
        notBotButton.visibility = VISIBLE
        notBotButton.setOnClickListener {
            infoView.visibility = VISIBLE
            notBotButton.visibility = GONE
            onExpandListener?.invoke()
            // Clearing the listener means onExpandListener fires at most once per
            // setupClickableLearnMore call.
            notBotButton.setOnClickListener(null)
        }
    }
}
