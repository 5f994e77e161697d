/*
 * Binding of the menu_versions layout included in the settings menu: ESN, SDK version and game
 * version texts. (Written by hand: the build runs no view binding generator.)
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netflix.nfgsdk.R;

public final class MenuVersionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView JSONException;

  @NonNull
  public final TextView NoConnectionError;

  @NonNull
  public final TextView ParseError;

  private MenuVersionsBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.JSONException = MenuFragmentBinding.require(rootView, R.id.menu_esn);
    this.NoConnectionError = MenuFragmentBinding.require(rootView, R.id.menu_sdk_version);
    this.ParseError = MenuFragmentBinding.require(rootView, R.id.menu_game_version);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuVersionsBinding bind(@NonNull View rootView) {
    return new MenuVersionsBinding(rootView);
  }
}
