/*
 * Binding of the profile_view layout: one profile tile (avatar, name, game handle row, PIN lock).
 * (View binding written by hand under the names the code uses: the build runs no view binding
 * generator.)
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class EventSender implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NetflixImageView NetworkError;

  @NonNull
  public final NetflixTextView values;

  @NonNull
  public final NetflixTextView AuthFailureError;

  @NonNull
  public final LinearLayout NoConnectionError;

  @NonNull
  public final NetflixImageView ParseError;

  @NonNull
  public final NetflixImageView JSONException;

  /**
   * Each of the six views is looked up under the root through require, so a missing id stops
   * construction with an exception and a built binding never holds a null field.
   */
  private EventSender(@NonNull View rootView) {
    this.rootView = rootView;
    this.NetworkError = require(rootView, R.id.profile_avatar);
    this.values = require(rootView, R.id.profile_name);
    this.AuthFailureError = require(rootView, R.id.profile_handle);
    this.NoConnectionError = require(rootView, R.id.profile_handle_container);
    this.ParseError = require(rootView, R.id.profile_handle_icon);
    this.JSONException = require(rootView, R.id.profile_pin_lock);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public View ParseError() {
    return rootView;
  }

  @NonNull
  public static EventSender JSONException(@NonNull LayoutInflater inflater) {
    return new EventSender((View) inflater.inflate(R.layout.profile_view, null, false));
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
