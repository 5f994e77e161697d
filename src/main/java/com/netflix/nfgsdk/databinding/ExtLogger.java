/*
 * Binding of the profiles_gate_fragment layout: the profiles area and the Flow that lays the tiles out.
 * (View binding written by hand under the names the code uses: the build runs no view binding
 * generator.)
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.netflix.nfgsdk.R;

public final class ExtLogger implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout ParseError;

  @NonNull
  public final Flow NetworkError;

  private ExtLogger(@NonNull View rootView) {
    this.rootView = rootView;
    this.ParseError = require(rootView, R.id.profiles_layout);
    this.NetworkError = require(rootView, R.id.profiles_flow);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public View JSONException() {
    return rootView;
  }

  @NonNull
  public static ExtLogger NoConnectionError(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return new ExtLogger((View) inflater.inflate(R.layout.profiles_gate_fragment, parent, false));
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
