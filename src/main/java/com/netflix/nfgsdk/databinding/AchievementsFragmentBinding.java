/*
 * View binding of the achievements_fragment layout (written by hand: the build runs no view
 * binding generator). The portrait layout holds the unlocked and locked lists with their headers,
 * the landscape one the single list with its sublist titles and the offline note; the views a
 * variant lacks are null.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netflix.nfgsdk.R;

public final class AchievementsFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView countText;

  @Nullable
  public final RecyclerView landscapeList;

  @Nullable
  public final ViewGroup sublistContainer;

  @Nullable
  public final View offlineLayout;

  @Nullable
  public final AchievementsListHeaderBinding unlockedHeader;

  @Nullable
  public final AchievementsListHeaderBinding lockedHeader;

  @Nullable
  public final RecyclerView unlockedList;

  @Nullable
  public final RecyclerView lockedList;

  /**
   * Looks up each view by id in whichever layout variant was inflated. The optional fields are
   * left null when that variant lacks the view, and the code takes no other step for them, so
   * callers must null-check them.
   */
  private AchievementsFragmentBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.backButton = rootView.findViewById(R.id.back_button);
    this.countText = rootView.findViewById(R.id.count_text);
    this.landscapeList = rootView.findViewById(R.id.landscape_list);
    this.sublistContainer = rootView.findViewById(R.id.sublist_container);
    this.offlineLayout = rootView.findViewById(R.id.offline_layout);
    // A header's own binding is built only when its view was found, so in the variant without
    // headers both header fields stay null.
    View unlockedHeaderView = rootView.findViewById(R.id.unlocked_header);
    this.unlockedHeader = unlockedHeaderView == null ? null : AchievementsListHeaderBinding.bind(unlockedHeaderView);
    View lockedHeaderView = rootView.findViewById(R.id.locked_header);
    this.lockedHeader = lockedHeaderView == null ? null : AchievementsListHeaderBinding.bind(lockedHeaderView);
    this.unlockedList = rootView.findViewById(R.id.unlocked_list);
    this.lockedList = rootView.findViewById(R.id.locked_list);
    // Only the back button and count text are required. The check runs after all lookups, and a
    // missing one fails the whole binding.
    if (backButton == null || countText == null) {
      throw new NullPointerException("Missing required view in achievements_fragment");
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent. The root
    // is then added by hand, so getRoot always returns the inflated view.
    View root = inflater.inflate(R.layout.achievements_fragment, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return new AchievementsFragmentBinding(root);
  }
}
