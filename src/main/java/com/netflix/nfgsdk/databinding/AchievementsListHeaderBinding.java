/*
 * View binding of the achievements_list_header layout (written by hand: the build runs no view
 * binding generator): the title of an achievements list.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class AchievementsListHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @Nullable
  public final TextView title;

  private AchievementsListHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
    this.title = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementsListHeaderBinding bind(@NonNull View rootView) {
    return new AchievementsListHeaderBinding((TextView) rootView);
  }
}
