/*
 * Binding of the menu_fragment layout (the settings menu), under the names MenuFragment uses:
 * JSONException(inflater, parent) inflates it and ParseError() is its root. (Written by hand: the
 * build runs no view binding generator.)
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netflix.mediaclient.ui.profiles_gate.ProfileView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

public final class MenuFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /** The content under the progress indicator, dimmed while loading. */
  @NonNull
  public final View Request$ResourceLocationType;

  /** The current profile. */
  @NonNull
  public final ProfileView values;

  /** Create or manage the game handle. */
  @NonNull
  public final NetflixTextButton Request;

  /** The game's icon (opens the profile choice). */
  @NonNull
  public final ImageView NetworkError;

  @NonNull
  public final NetflixTextButton EventSender;

  @NonNull
  public final View AuthFailureError;

  @NonNull
  public final View NoConnectionError;

  @NonNull
  public final View valueOf;

  @NonNull
  public final NetflixTextButton ServerError;

  @NonNull
  public final MenuVersionsBinding JSONException;

  @NonNull
  public final MenuAchievementsBinding ParseError;

  private MenuFragmentBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.Request$ResourceLocationType = require(rootView, R.id.menu_content);
    this.values = require(rootView, R.id.menu_profile);
    this.Request = require(rootView, R.id.menu_handle_button);
    this.NetworkError = require(rootView, R.id.menu_app_icon);
    this.EventSender = require(rootView, R.id.menu_switch_profile);
    this.AuthFailureError = require(rootView, R.id.menu_community_guidelines);
    this.NoConnectionError = require(rootView, R.id.menu_account);
    this.valueOf = require(rootView, R.id.menu_help);
    this.ServerError = require(rootView, R.id.menu_sign_out);
    this.JSONException = MenuVersionsBinding.bind(require(rootView, R.id.menu_versions));
    this.ParseError = MenuAchievementsBinding.bind(require(rootView, R.id.menu_achievements));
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
  public static MenuFragmentBinding JSONException(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return new MenuFragmentBinding(inflater.inflate(R.layout.menu_fragment, parent, false));
  }

  @SuppressWarnings("unchecked")
  static <V extends View> V require(View root, int id) {
    View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return (V) view;
  }
}
