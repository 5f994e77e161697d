package com.netflix.mediaclient.b;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/** Text-view link helper: shows spanned text whose links respond to taps. */
public final class NoConnectionError {
    private NoConnectionError() {
    }

    /** Sets the spanned text on the view and makes its links clickable. */
    public static void NetworkError(TextView textView, Spannable text) {
        textView.setText(text);
        textView.setLinksClickable(true);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
