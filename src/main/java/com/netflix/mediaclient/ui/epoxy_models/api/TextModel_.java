/*
 * Adds a chainable setter API to TextModel for its click listener, text, string id, link
 * clickability and sticky flag, and keeps bind, unbind and visibility listeners in fields of its
 * own. Property and listener setters call onMutation before they write, so Epoxy can check for
 * changes after the model was added to a controller. addTo records the controller, and
 * handlePreBind and handlePostBind check that the state has not changed since. equals and hashCode
 * support Epoxy's diffing, treating listeners and the click handler as equal whenever both are
 * set, and createNewHolder supplies a fresh Holder for each view.
 */
package com.netflix.mediaclient.ui.epoxy_models.api;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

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

public class TextModel_ extends TextModel
    implements GeneratedModel<TextModel.Holder>, TextModelBuilder {
  /**
   * Called from handlePostBind; equals and hashCode count only whether it is set.
   */
  private OnModelBoundListener<TextModel_, com.netflix.mediaclient.ui.epoxy_models.api.TextModel.Holder> boundListener;

  /**
   * Called from unbind after the superclass has unbound the holder.
   */
  private OnModelUnboundListener<TextModel_, com.netflix.mediaclient.ui.epoxy_models.api.TextModel.Holder> unboundListener;

  private OnModelVisibilityStateChangedListener<TextModel_, com.netflix.mediaclient.ui.epoxy_models.api.TextModel.Holder> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<TextModel_, com.netflix.mediaclient.ui.epoxy_models.api.TextModel.Holder> visibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the recorded state can be compared at bind time.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TextModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TextModel_ that = (TextModel_) o;
    // Listeners compare by presence only: two models with different non-null listeners count as
    // equal, so swapping the listener does not trigger a rebind.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) !=
        (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    // The click handler is likewise compared by presence, not identity.
    if ((getOnClick() == null) != (that.getOnClick() == null)) {
      return false;
    }
    // Text is a nullable CharSequence compared with equals; null matches only null.
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    // stringId and the two flags are compared by value.
    if (getStringId() != that.getStringId()) {
      return false;
    }
    if (getLinksClickable() != that.getLinksClickable()) {
      return false;
    }
    if (isSticky() != that.isSticky()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step mirrors a check in equals, so equal models hash alike; presence-only fields add 1
    // or 0, and stringId is added directly as an int.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getOnClick() != null ? 1 : 0);
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + getStringId();
    result = 31 * result + (getLinksClickable() ? 1 : 0);
    result = 31 * result + (isSticky() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists this class's properties first and then appends the superclass description.
    return "TextModel_{"
        + "onClick=" + getOnClick()
        + ", text=" + getText()
        + ", stringId=" + getStringId()
        + ", linksClickable=" + getLinksClickable()
        + ", isSticky=" + isSticky()
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(final Holder object, int position) {
    // The listener runs before the check, so a listener that changes the model is reported as a
    // change during bind.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder object, final Holder object2, final int position) {
    // Fails if a setter changed the model between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TextModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public TextModel_ isSticky(boolean isSticky) {
    // onMutation runs before the write so the change is checked before it happens.
    onMutation();
    super.setSticky(isSticky);
    return this;
  }

  @Override
  public TextModel_ linksClickable(boolean linksClickable) {
    onMutation();
    super.setLinksClickable(linksClickable);
    return this;
  }

  @Override
  public TextModel_ onBind(
      OnModelBoundListener<TextModel_, com.netflix.mediaclient.ui.epoxy_models.api.TextModel.Holder> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public TextModel_ onUnbind(
      OnModelUnboundListener<TextModel_, com.netflix.mediaclient.ui.epoxy_models.api.TextModel.Holder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public TextModel_ reset() {
    // Restores every default: no listeners or click handler, null text, string id 0, links not
    // clickable and not sticky, then the superclass resets its own state.
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateChangedListener = null;
    this.visibilityChangedListener = null;
    super.setOnClick(null);
    super.setText(null);
    super.setStringId(0);
    super.setLinksClickable(false);
    super.setSticky(false);
    super.reset();
    return this;
  }

  @Override
  public TextModel_ stringId(int stringId) {
    onMutation();
    super.setStringId(stringId);
    return this;
  }

  @Override
  public TextModel_ text(CharSequence text) {
    onMutation();
    super.setText(text);
    return this;
  }

  @Override
  public TextModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TextModel_ onClick(OnModelClickListener<TextModel_, Holder> onClick) {
    onMutation();
    // Null clears the handler; otherwise the model-aware listener is wrapped so it can be stored
    // as a View.OnClickListener.
    if (onClick == null) {
      super.setOnClick(null);
    } else {
      super.setOnClick(new WrappedEpoxyModelClickListener(onClick));
    }
    return this;
  }

  @Override
  public TextModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TextModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(Holder object) {
    // The superclass unbinds first, then the stored listener is notified.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * Reads the superclass flag without calling onMutation.
   */
  @Override
  public boolean isSticky() {
    return super.isSticky();
  }

  public boolean linksClickable() {
    return super.getLinksClickable();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, Holder object) {
    // The stored listener is notified before the superclass's own handling.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  protected Holder createNewHolder(ViewParent parent) {
    // Returns a fresh Holder each time, so each view gets its own holder.
    return new Holder();
  }

  @Override
  public TextModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  public int stringId() {
    return super.getStringId();
  }

  public CharSequence text() {
    return super.getText();
  }

  @Override
  public TextModel_ onClick(View.OnClickListener onClick) {
    // A plain View.OnClickListener is stored as it is, with no wrapping.
    onMutation();
    super.setOnClick(onClick);
    return this;
  }

  @Override
  public TextModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TextModel_, com.netflix.mediaclient.ui.epoxy_models.api.TextModel.Holder> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public TextModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TextModel_, com.netflix.mediaclient.ui.epoxy_models.api.TextModel.Holder> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  public View.OnClickListener onClick() {
    return super.getOnClick();
  }

  @Override
  public TextModel_ id(long id) {
    // Every id overload delegates to the superclass and returns this so calls can be chained.
    super.id(id);
    return this;
  }

  @Override
  public TextModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TextModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TextModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TextModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public TextModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
