/*
 * Builds the Epoxy model for the offline state, which has no data fields of its own. Apart from
 * the inherited id, layout, span and visibility settings, its only state is four optional
 * listeners. Each listener setter calls onMutation before storing, so a model already added to a
 * controller cannot change. addTo enables debug validation, and the bind hooks confirm that
 * nothing changed since. Equality and hashing add only whether each listener is present, so
 * offline models with matching parent state compare equal whatever callbacks they hold.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class OfflineModel_ extends OfflineModel implements GeneratedModel<OfflineModel.Holder>, OfflineModelBuilder {
  /**
   * Run after the holder is bound. Only its presence affects equals and hashCode.
   */
  private OnModelBoundListener<OfflineModel_, OfflineModel.Holder> boundListener;

  /**
   * Run after the parent's unbind, with the same holder.
   */
  private OnModelUnboundListener<OfflineModel_, OfflineModel.Holder> unboundListener;

  /**
   * Receives each visibility state change before the parent does.
   */
  private OnModelVisibilityStateChangedListener<OfflineModel_, OfflineModel.Holder> visibilityStateChangedListener;

  /**
   * Receives visible percentages and pixel sizes before the parent does.
   */
  private OnModelVisibilityChangedListener<OfflineModel_, OfflineModel.Holder> visibilityChangedListener;


  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The parent adds the model first, then the debug validation keeps the snapshot that the bind
    // hooks check against.
    addWithDebugValidation(controller);
  }

  @Override
  protected OfflineModel.Holder createNewHolder(ViewParent parent) {
    // The parent view is ignored, and each new view gets a fresh holder.
    return new OfflineModel.Holder();
  }

  @Override
  public OfflineModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public OfflineModel_ id(long id) {
    // The id, layout, span and show overloads forward to the parent and return this for chaining,
    // without an onMutation call here.
    super.id(id);
    return this;
  }

  @Override
  public OfflineModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public OfflineModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OfflineModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public OfflineModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public OfflineModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public OfflineModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public OfflineModel_ onBind(
      OnModelBoundListener<OfflineModel_, OfflineModel.Holder> boundListener) {
    // The onMutation guard comes first, so attaching a listener after the model is added fails
    // instead of going unnoticed.
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public OfflineModel_ onUnbind(
      OnModelUnboundListener<OfflineModel_, OfflineModel.Holder> unboundListener) {
    onMutation();
    this.unboundListener = unboundListener;
    return this;
  }

  @Override
  public OfflineModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<OfflineModel_, OfflineModel.Holder> visibilityStateChangedListener) {
    onMutation();
    this.visibilityStateChangedListener = visibilityStateChangedListener;
    return this;
  }

  @Override
  public OfflineModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<OfflineModel_, OfflineModel.Holder> visibilityChangedListener) {
    onMutation();
    this.visibilityChangedListener = visibilityChangedListener;
    return this;
  }

  @Override
  public OfflineModel_ show() {
    super.show();
    return this;
  }

  @Override
  public OfflineModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public OfflineModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, OfflineModel.Holder object, int position) {
    // Fails, reporting the position, if the model changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(OfflineModel.Holder object, int position) {
    // The listener runs before the check below, so a listener that mutates the model during
    // binding is detected.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(OfflineModel.Holder holder) {
    // The parent unbinds before the listener sees the holder.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, OfflineModel.Holder object) {
    // The listener is notified ahead of the parent's handling.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, OfflineModel.Holder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public OfflineModel_ reset() {
    // Clears only the listeners, since this class has no other state, and then lets the parent
    // reset its own settings.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OfflineModel_)) return false;
    if (!super.equals(o)) return false;
    OfflineModel_ that = (OfflineModel_) o;
    // Listener presence is compared, not identity, so a freshly created listener does not make two
    // models unequal.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Presence flags of 1 or 0 keep the hash consistent with equals.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The braces stay empty because there are no fields of its own; the parent's description
    // follows.
    return "OfflineModel_{"
        + "}"
        + super.toString();
  }
}
