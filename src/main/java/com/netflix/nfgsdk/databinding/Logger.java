/*
 * Binding of the recaptcha_disclaimer layout: the "not a bot / learn more" button and the disclosure text.
 * (View binding written by hand under the names the code uses: the build runs no view binding
 * generator.)
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class Logger implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final NetflixTextButton ParseError;

  @NonNull
  public final NetflixTextView AuthFailureError;

  private Logger(@NonNull ViewGroup rootView) {
    this.rootView = rootView;
    this.ParseError = require(rootView, R.id.recaptcha_not_bot);
    this.AuthFailureError = require(rootView, R.id.recaptcha_info);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout's views into the parent (a <merge> layout) and binds them. */
  @NonNull
  public static Logger NoConnectionError(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.recaptcha_disclaimer, parent);
    return new Logger(parent);
  }

  @SuppressWarnings("unchecked")
  private static <V extends View> V require(View root, int id) {
    View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return (V) view;
  }
}
