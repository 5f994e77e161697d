/*
 * Declares the chainable setup API for the text model: id overloads, layout, span size, text or
 * string id, link clickability, stickiness, click handling, and bind, unbind and visibility
 * callbacks. TextModel_ implements it, and each method returns the builder so settings can be
 * chained. The visibility and bind callbacks receive the TextModel_ and its TextModel.Holder.
 */
package com.netflix.mediaclient.ui.epoxy_models.api;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface TextModelBuilder {
  TextModelBuilder id(long id);

  TextModelBuilder id(long id, long id2);

  TextModelBuilder id(@Nullable CharSequence key);

  TextModelBuilder id(@Nullable CharSequence key, long id);

  TextModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2s);

  TextModelBuilder id(@Nullable Number... ids);

  TextModelBuilder isSticky(boolean isSticky);

  TextModelBuilder layout(@LayoutRes int layoutRes);

  TextModelBuilder linksClickable(boolean linksClickable);

  TextModelBuilder onBind(OnModelBoundListener<TextModel_, TextModel.Holder> listener);

  /**
   * Two click overloads: a plain View listener, or one that also receives the model and its
   * holder.
   */
  TextModelBuilder onClick(View.OnClickListener onClick);

  TextModelBuilder onClick(
      OnModelClickListener<TextModel_, TextModel.Holder> onClick);

  TextModelBuilder onUnbind(
      OnModelUnboundListener<TextModel_, TextModel.Holder> listener);

  TextModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TextModel_, TextModel.Holder> listener);

  TextModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TextModel_, TextModel.Holder> listener);

  TextModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  TextModelBuilder stringId(int stringId);

  TextModelBuilder text(CharSequence text);
}
