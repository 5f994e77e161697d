/*
 * Binding of the menu_achievements layout included in the settings menu: the achievements button
 * (the included root) and its unlocked/total count. (Written by hand: the build runs no view binding generator.)
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netflix.nfgsdk.R;

public final class MenuAchievementsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View NetworkError;

  @NonNull
  public final TextView JSONException;

  private MenuAchievementsBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.NetworkError = rootView;
    this.JSONException = MenuFragmentBinding.require(rootView, R.id.menu_achievements_count);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuAchievementsBinding bind(@NonNull View rootView) {
    return new MenuAchievementsBinding(rootView);
  }
}
