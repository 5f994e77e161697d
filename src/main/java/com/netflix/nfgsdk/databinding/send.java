/*
 * Binding of the profile_pin_dialog layout: the 4-digit PIN field, progress, error icon and text, and the profile-lock link.
 * (View binding written by hand under the names the code uses: the build runs no view binding
 * generator.)
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class send implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText AuthFailureError;

  @NonNull
  public final ProgressBar ParseError;

  @NonNull
  public final ImageView NetworkError;

  @NonNull
  public final NetflixTextView JSONException;

  @NonNull
  public final View NoConnectionError;

  /**
   * All five views must exist under the root; require throws on the first missing id, so the
   * fields are never null once constructed.
   */
  private send(@NonNull View rootView) {
    this.rootView = rootView;
    this.AuthFailureError = require(rootView, R.id.pin_edit_text);
    this.ParseError = require(rootView, R.id.pin_progress);
    this.NetworkError = require(rootView, R.id.pin_error_icon);
    this.JSONException = require(rootView, R.id.pin_error_text);
    this.NoConnectionError = require(rootView, R.id.pin_lock_link);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Gives the root view, the same one getRoot returns, not the pin_lock_link view held in the
   * field of the same name.
   */
  @NonNull
  public View NoConnectionError() {
    return rootView;
  }

  @NonNull
  public static send JSONException(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return new send((View) inflater.inflate(R.layout.profile_pin_dialog, parent, false));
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
