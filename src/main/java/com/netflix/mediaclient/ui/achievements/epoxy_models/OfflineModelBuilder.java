/*
 * Declares the chained setters of OfflineModel_, the row AchievementsEpoxyController puts above
 * the trophy-case list while offline. The row has no fields of its own, so only the Epoxy id,
 * layout, listener and span-size setters appear.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/** Builder interface of OfflineModel_ (the form Epoxy generates; the build runs no annotation processor). */
@EpoxyBuildScope
public interface OfflineModelBuilder {
  OfflineModelBuilder id(long id);

  OfflineModelBuilder id(long id, long id2);

  /**
   * The controller uses the fixed key "offline" and adds the row at most once per build.
   */
  OfflineModelBuilder id(@Nullable CharSequence key);

  OfflineModelBuilder id(@Nullable CharSequence key, long id);

  OfflineModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2s);

  OfflineModelBuilder id(@Nullable Number... ids);

  /**
   * Replaces the layout that OfflineModel returns from getDefaultLayout.
   */
  OfflineModelBuilder layout(@LayoutRes int layoutRes);

  OfflineModelBuilder onBind(OnModelBoundListener<OfflineModel_, OfflineModel.Holder> listener);

  OfflineModelBuilder onUnbind(OnModelUnboundListener<OfflineModel_, OfflineModel.Holder> listener);

  OfflineModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<OfflineModel_, OfflineModel.Holder> listener);

  OfflineModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<OfflineModel_, OfflineModel.Holder> listener);

  OfflineModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
