/*
 * Binding of the login_form layout included in the sign-in dialog, under the names
 * LoginDialogFragment uses: the email/phone and password fields with their containers and inline
 * errors, the sign-in and help buttons, the password toggle, the reCAPTCHA disclaimer, "show
 * options" and the country picker (null in the layout variants without one). JSONException() is its
 * root. (Written by hand: the build runs no view binding generator.)
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netflix.mediaclient.ui.auth.login.RecaptchaDisclaimer;
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText Request;

  @NonNull
  public final EditText values;

  @NonNull
  public final View AuthFailureError;

  @NonNull
  public final View ServerError;

  @NonNull
  public final NetflixTextButton NoConnectionError;

  @NonNull
  public final NetflixTextButton JSONException;

  @NonNull
  public final View Request$ResourceLocationType;

  @NonNull
  public final NetflixTextButton EventSender;

  @NonNull
  public final TextView valueOf;

  @NonNull
  public final TextView NetworkError;

  @NonNull
  public final RecaptchaDisclaimer TimeoutError;

  @NonNull
  public final NetflixTextButton send;

  @Nullable
  public final CountryFlagPicker ParseError;

  private LoginFormBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.Request = MenuFragmentBinding.require(rootView, R.id.login_email);
    this.values = MenuFragmentBinding.require(rootView, R.id.login_password);
    this.AuthFailureError = MenuFragmentBinding.require(rootView, R.id.login_email_container);
    this.ServerError = MenuFragmentBinding.require(rootView, R.id.login_password_container);
    this.NoConnectionError = MenuFragmentBinding.require(rootView, R.id.login_button);
    this.JSONException = MenuFragmentBinding.require(rootView, R.id.login_help_button);
    this.Request$ResourceLocationType = MenuFragmentBinding.require(rootView, R.id.login_help);
    this.EventSender = MenuFragmentBinding.require(rootView, R.id.login_password_toggle);
    this.valueOf = MenuFragmentBinding.require(rootView, R.id.login_password_error);
    this.NetworkError = MenuFragmentBinding.require(rootView, R.id.login_email_error);
    this.TimeoutError = MenuFragmentBinding.require(rootView, R.id.login_recaptcha_disclaimer);
    this.send = MenuFragmentBinding.require(rootView, R.id.login_show_options);
    this.ParseError = rootView.findViewById(R.id.login_country_picker);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout JSONException() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    return new LoginFormBinding((ConstraintLayout) rootView);
  }
}
