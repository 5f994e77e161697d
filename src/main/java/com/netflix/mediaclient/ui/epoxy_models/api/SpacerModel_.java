/*
 * Adds a chainable setter API to SpacerModel for its width, height, visibility, click listener and
 * measuring flag, and keeps bind, unbind and visibility listeners in fields of its own. Every
 * property or listener setter calls onMutation before it writes, so Epoxy can check for changes
 * made after the model was added to a controller. addTo records the controller, handlePreBind and
 * handlePostBind then check that the state has not changed since, and unbind and the visibility
 * callbacks call the stored listeners. equals and hashCode drive Epoxy's diffing and compare
 * listeners only by whether they are set.
 */
package com.netflix.mediaclient.ui.epoxy_models.api;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class SpacerModel_ extends SpacerModel
    implements GeneratedModel<KotlinEpoxyHolder>, SpacerModelBuilder {
  /**
   * Called from handlePostBind after each bind; in equals and hashCode only its presence counts,
   * never its identity.
   */
  private OnModelBoundListener<SpacerModel_, KotlinEpoxyHolder> boundListener;

  /**
   * Called from unbind after the superclass has unbound the holder.
   */
  private OnModelUnboundListener<SpacerModel_, KotlinEpoxyHolder> unboundListener;

  /**
   * Called from onVisibilityStateChanged before the superclass handles the new state.
   */
  private OnModelVisibilityStateChangedListener<SpacerModel_, KotlinEpoxyHolder> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<SpacerModel_, KotlinEpoxyHolder> visibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the controller is recorded and the state can later be checked
    // against the added state.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SpacerModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SpacerModel_ that = (SpacerModel_) o;
    // Listeners compare by presence only, so two models that each hold a different non-null bound
    // listener are still equal and diffing sees no change.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    // Width and height are nullable Integers compared with equals; null matches only null.
    if (getWidth() != null ? !getWidth().equals(that.getWidth()) : that.getWidth() != null) {
      return false;
    }
    if (getHeight() != null ? !getHeight().equals(that.getHeight()) : that.getHeight() != null) {
      return false;
    }
    if (getVisibility() != that.getVisibility()) {
      return false;
    }
    // The click listener is also compared by presence only, like the listener fields above.
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    if (getOptInMeasuring() != that.getOptInMeasuring()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step mirrors a check in equals: listeners add 1 or 0, so the hash stays consistent with
    // presence-only equality; for example, a model with only boundListener set adds 1 at this
    // step, which is then multiplied by 31 at each later step.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getWidth() != null ? getWidth().hashCode() : 0);
    result = 31 * result + (getHeight() != null ? getHeight().hashCode() : 0);
    result = 31 * result + getVisibility();
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    result = 31 * result + (getOptInMeasuring() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists this class's properties first and then appends the superclass description.
    return "SpacerModel_{"
        + "width=" + getWidth()
        + ", height=" + getHeight()
        + ", visibility=" + getVisibility()
        + ", clickListener=" + getClickListener()
        + ", optInMeasuring=" + getOptInMeasuring()
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(final KotlinEpoxyHolder object, int position) {
    // The listener runs before the check, so a listener that changes the model is reported as a
    // change during bind.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder object, final KotlinEpoxyHolder object2,
      final int position) {
    // Fails if a setter changed the model between addTo and binding, using the state recorded when
    // it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SpacerModel_ height(@Px Integer height) {
    // onMutation runs before the write so the change is checked before it happens.
    onMutation();
    super.setHeight(height);
    return this;
  }

  @Override
  public SpacerModel_ hide() {
    // Unlike the property setters, there is no onMutation call here; hiding is left to the
    // superclass.
    super.hide();
    return this;
  }

  @Override
  public SpacerModel_ onBind(
      OnModelBoundListener<SpacerModel_, KotlinEpoxyHolder> listener) {
    onMutation();
    boundListener = listener;
    return this;
  }

  @Override
  public SpacerModel_ onUnbind(
      OnModelUnboundListener<SpacerModel_, KotlinEpoxyHolder> listener) {
    onMutation();
    unboundListener = listener;
    return this;
  }

  @Override
  public SpacerModel_ optInMeasuring(boolean optInMeasuring) {
    onMutation();
    super.setOptInMeasuring(optInMeasuring);
    return this;
  }

  @Override
  public SpacerModel_ reset() {
    // Restores every default: no listeners, null sizes, visibility 0, no click listener and
    // measuring off, then lets the superclass reset its own state.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    super.setWidth(null);
    super.setHeight(null);
    super.setVisibility(0);
    super.setClickListener(null);
    super.setOptInMeasuring(false);
    super.reset();
    return this;
  }

  @Override
  public SpacerModel_ visibility(int visibility) {
    onMutation();
    super.setVisibility(visibility);
    return this;
  }

  @Override
  public SpacerModel_ width(@Px Integer width) {
    onMutation();
    super.setWidth(width);
    return this;
  }

  @Override
  public SpacerModel_ clickListener(
      OnModelClickListener<SpacerModel_, KotlinEpoxyHolder> clickListener) {
    onMutation();
    // Null clears the listener; otherwise the model-aware listener is wrapped in
    // WrappedEpoxyModelClickListener so it can be stored as the View.OnClickListener the
    // superclass holds.
    if (clickListener == null) {
      super.setClickListener(null);
    } else {
      super.setClickListener(new WrappedEpoxyModelClickListener(clickListener));
    }
    return this;
  }

  @Override
  public SpacerModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SpacerModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SpacerModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(KotlinEpoxyHolder object) {
    // The superclass unbinds first, so the listener sees the holder after the superclass has
    // released it.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * Getters read the superclass properties without calling onMutation.
   */
  @Px
  public Integer height() {
    return super.getHeight();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, KotlinEpoxyHolder object) {
    // The stored listener is notified before the superclass's own handling.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, KotlinEpoxyHolder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public boolean optInMeasuring() {
    return super.getOptInMeasuring();
  }

  @Override
  public SpacerModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  public int visibility() {
    return super.getVisibility();
  }

  @Px
  public Integer width() {
    return super.getWidth();
  }

  @Override
  public SpacerModel_ clickListener(View.OnClickListener clickListener) {
    // A plain View.OnClickListener is stored as it is, with no wrapping.
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public SpacerModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SpacerModel_, KotlinEpoxyHolder> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public SpacerModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SpacerModel_, KotlinEpoxyHolder> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return super.getClickListener();
  }

  @Override
  public SpacerModel_ id(long id) {
    // Every id overload delegates to the superclass and returns this so calls can be chained.
    super.id(id);
    return this;
  }

  @Override
  public SpacerModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SpacerModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SpacerModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SpacerModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SpacerModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
