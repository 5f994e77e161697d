/*
 * Declares the chained setters that configure a SpacerModel_ in Epoxy's builder style. Each method
 * returns the builder itself, so calls can be strung together, and together they cover the model's
 * ids, size, visibility, click handling, layout and lifecycle listeners.
 */
package com.netflix.mediaclient.ui.epoxy_models.api;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/** Builder interface of SpacerModel_ (the form Epoxy generates; the build runs no annotation processor). */
@EpoxyBuildScope
public interface SpacerModelBuilder {
  /**
   * Each id overload reduces its arguments to the model's single long id.
   */
  SpacerModelBuilder id(long id);

  SpacerModelBuilder id(long id, long id2);

  SpacerModelBuilder id(@Nullable CharSequence key);

  SpacerModelBuilder id(@Nullable CharSequence key, long id);

  SpacerModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2s);

  SpacerModelBuilder id(@Nullable Number... ids);

  /**
   * There are two click forms: a plain View listener, or one that also receives the bound model.
   */
  SpacerModelBuilder clickListener(View.OnClickListener clickListener);

  SpacerModelBuilder clickListener(OnModelClickListener<SpacerModel_, KotlinEpoxyHolder> clickListener);

  /**
   * A null height leaves the layout's own height, because SpacerModel.bind only overwrites a
   * non-null value.
   */
  SpacerModelBuilder height(@Px Integer height);

  SpacerModelBuilder layout(@LayoutRes int layoutRes);

  SpacerModelBuilder onBind(OnModelBoundListener<SpacerModel_, KotlinEpoxyHolder> listener);

  SpacerModelBuilder onUnbind(OnModelUnboundListener<SpacerModel_, KotlinEpoxyHolder> listener);

  SpacerModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SpacerModel_, KotlinEpoxyHolder> listener);

  SpacerModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SpacerModel_, KotlinEpoxyHolder> listener);

  SpacerModelBuilder optInMeasuring(boolean optInMeasuring);

  SpacerModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * This value is passed straight to View.setVisibility in bind, so it takes VISIBLE, INVISIBLE or
   * GONE; the field's default of 0 is VISIBLE.
   */
  SpacerModelBuilder visibility(int visibility);

  /**
   * As with height, a null width keeps the width from the layout params.
   */
  SpacerModelBuilder width(@Px Integer width);
}
