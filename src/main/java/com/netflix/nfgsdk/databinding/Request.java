/*
 * Binding of the login_dialog layout (the sign-in dialog), under the names LoginDialogFragment
 * uses: NoConnectionError(inflater, parent) inflates it, AuthFailureError() is its root, the field
 * AuthFailureError the progress container (holding R.id.loading_view), JSONException the progress
 * text and ParseError the form. (Written by hand: the build runs no view binding generator.)
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netflix.nfgsdk.R;

public final class Request implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View AuthFailureError;

  @NonNull
  public final TextView JSONException;

  @NonNull
  public final LoginFormBinding ParseError;

  private Request(@NonNull View rootView) {
    this.rootView = rootView;
    this.AuthFailureError = MenuFragmentBinding.require(rootView, R.id.login_progress);
    this.JSONException = MenuFragmentBinding.require(rootView, R.id.login_progress_text);
    this.ParseError = LoginFormBinding.bind(MenuFragmentBinding.require(rootView, R.id.login_form));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public View AuthFailureError() {
    return rootView;
  }

  @NonNull
  public static Request NoConnectionError(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return new Request(inflater.inflate(R.layout.login_dialog, parent, false));
  }
}
