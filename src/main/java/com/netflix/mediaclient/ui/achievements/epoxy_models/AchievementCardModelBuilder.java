/*
 * Declares the chained setters of AchievementCardModel_. Each setter returns the builder, so a
 * card is configured in one expression, as AchievementsEpoxyController does. The id overloads give
 * the model its Epoxy id and layout replaces the default layout. The listener methods hook binding
 * and visibility events with the model and its holder, and the remaining setters carry the card's
 * fields.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models;

import android.graphics.drawable.Drawable;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import com.netflix.mediaclient.ui.achievements.SublistTitlesController;

import kotlin.Pair;

/** Builder interface of AchievementCardModel_ (the form Epoxy generates; the build runs no annotation processor). */
@EpoxyBuildScope
public interface AchievementCardModelBuilder {
  AchievementCardModelBuilder id(long id);

  AchievementCardModelBuilder id(long id, long id2);

  /**
   * AchievementsEpoxyController passes the achievement's id here. It must stay the same across
   * builds so that Epoxy's diffing keeps the same card.
   */
  AchievementCardModelBuilder id(@Nullable CharSequence key);

  AchievementCardModelBuilder id(@Nullable CharSequence key, long id);

  AchievementCardModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2s);

  AchievementCardModelBuilder id(@Nullable Number... ids);

  AchievementCardModelBuilder layout(@LayoutRes int layoutRes);

  AchievementCardModelBuilder onBind(OnModelBoundListener<AchievementCardModel_, AchievementCardModel.Holder> listener);

  AchievementCardModelBuilder onUnbind(OnModelUnboundListener<AchievementCardModel_, AchievementCardModel.Holder> listener);

  AchievementCardModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<AchievementCardModel_, AchievementCardModel.Holder> listener);

  AchievementCardModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AchievementCardModel_, AchievementCardModel.Holder> listener);

  AchievementCardModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * The controller passes null here when the achievement's symbol is empty, and always supplies a
   * fallbackImage alongside it.
   */
  AchievementCardModelBuilder achievementImageUrl(String achievementImageUrl);

  AchievementCardModelBuilder fallbackImage(Drawable fallbackImage);

  AchievementCardModelBuilder background(Drawable background);

  AchievementCardModelBuilder title(String title);

  AchievementCardModelBuilder description(String description);

  /**
   * As the controller builds it, both strings are equal; the pair is null when the status has no
   * text.
   */
  AchievementCardModelBuilder statusText(Pair<String, String> statusText);

  AchievementCardModelBuilder sublistType(SublistTitlesController.SublistType sublistType);

  AchievementCardModelBuilder highlight(boolean highlight);

  /**
   * A zero-based index within the card's sublist, counted separately per sublist type by the
   * controller.
   */
  AchievementCardModelBuilder posInSublist(int posInSublist);

  AchievementCardModelBuilder opacity(float opacity);
}
