/*
 * Builds the description of one achievement card for an Epoxy list. Each fluent setter calls
 * onMutation and then stores its value in the parent model; Epoxy uses onMutation to reject edits
 * to a model that is already in a controller. addTo also enables debug validation, and the
 * pre-bind and post-bind hooks then check that the model has not changed since it was added, so
 * every setter must run before the model is added. Equality and hashing cover the ten display
 * fields plus whether each listener is set, and Epoxy's diff uses them to decide whether a card
 * needs rebinding.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models;

import android.graphics.drawable.Drawable;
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
import com.netflix.mediaclient.ui.achievements.SublistTitlesController;

import kotlin.Pair;

public class AchievementCardModel_ extends AchievementCardModel implements GeneratedModel<AchievementCardModel.Holder>, AchievementCardModelBuilder {
  /**
   * Run after the holder is bound. Only whether this is set takes part in equals and hashCode, so
   * swapping in a new listener instance does not count as a change.
   */
  private OnModelBoundListener<AchievementCardModel_, AchievementCardModel.Holder> boundListener;

  /**
   * Run after the parent's unbind. It joins equality only as set or unset.
   */
  private OnModelUnboundListener<AchievementCardModel_, AchievementCardModel.Holder> unboundListener;

  /**
   * Receives each visibility state change before the parent handles it.
   */
  private OnModelVisibilityStateChangedListener<AchievementCardModel_, AchievementCardModel.Holder> visibilityStateChangedListener;

  /**
   * Receives visible percentages and pixel sizes before the parent handles them.
   */
  private OnModelVisibilityChangedListener<AchievementCardModel_, AchievementCardModel.Holder> visibilityChangedListener;


  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model first. The debug validation then keeps a snapshot of its state,
    // which the bind hooks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected AchievementCardModel.Holder createNewHolder(ViewParent parent) {
    // The parent view is not used, and each new view gets a fresh, empty holder.
    return new AchievementCardModel.Holder();
  }

  @Override
  public AchievementCardModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public AchievementCardModel_ id(long id) {
    // The id overloads only forward to the parent and return this, so calls can be chained. They
    // do not call onMutation here.
    super.id(id);
    return this;
  }

  @Override
  public AchievementCardModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AchievementCardModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AchievementCardModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AchievementCardModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public AchievementCardModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AchievementCardModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AchievementCardModel_ onBind(
      OnModelBoundListener<AchievementCardModel_, AchievementCardModel.Holder> boundListener) {
    // onMutation runs before the assignment, so a model already added to a controller fails
    // instead of changing unnoticed.
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public AchievementCardModel_ onUnbind(
      OnModelUnboundListener<AchievementCardModel_, AchievementCardModel.Holder> unboundListener) {
    onMutation();
    this.unboundListener = unboundListener;
    return this;
  }

  @Override
  public AchievementCardModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AchievementCardModel_, AchievementCardModel.Holder> visibilityStateChangedListener) {
    onMutation();
    this.visibilityStateChangedListener = visibilityStateChangedListener;
    return this;
  }

  @Override
  public AchievementCardModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AchievementCardModel_, AchievementCardModel.Holder> visibilityChangedListener) {
    onMutation();
    this.visibilityChangedListener = visibilityChangedListener;
    return this;
  }

  /**
   * The getters read straight from the parent's properties and skip onMutation, so they are
   * allowed at any time, even after the model is added.
   */
  public String achievementImageUrl() {
    return super.getAchievementImageUrl();
  }

  @Override
  public AchievementCardModel_ achievementImageUrl(String achievementImageUrl) {
    // Like every setter below, this guards with onMutation before writing through the parent
    // setter.
    onMutation();
    super.setAchievementImageUrl(achievementImageUrl);
    return this;
  }

  public Drawable fallbackImage() {
    return super.getFallbackImage();
  }

  @Override
  public AchievementCardModel_ fallbackImage(Drawable fallbackImage) {
    onMutation();
    super.setFallbackImage(fallbackImage);
    return this;
  }

  public String title() {
    return super.getTitle();
  }

  @Override
  public AchievementCardModel_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  public String description() {
    return super.getDescription();
  }

  @Override
  public AchievementCardModel_ description(String description) {
    onMutation();
    super.setDescription(description);
    return this;
  }

  /**
   * The pair holds two strings and, being a Kotlin Pair, is compared element by element in equals.
   */
  public Pair<String, String> statusText() {
    return super.getStatusText();
  }

  @Override
  public AchievementCardModel_ statusText(Pair<String, String> statusText) {
    onMutation();
    super.setStatusText(statusText);
    return this;
  }

  public Drawable background() {
    return super.getBackground();
  }

  @Override
  public AchievementCardModel_ background(Drawable background) {
    onMutation();
    super.setBackground(background);
    return this;
  }

  /**
   * Null after reset, and equals and hashCode treat null as a value of its own.
   */
  public SublistTitlesController.SublistType sublistType() {
    return super.getSublistType();
  }

  @Override
  public AchievementCardModel_ sublistType(SublistTitlesController.SublistType sublistType) {
    onMutation();
    super.setSublistType(sublistType);
    return this;
  }

  /**
   * Reads 0 after reset, not 1.
   */
  public float opacity() {
    return super.getOpacity();
  }

  @Override
  public AchievementCardModel_ opacity(float opacity) {
    onMutation();
    super.setOpacity(opacity);
    return this;
  }

  public boolean highlight() {
    return super.getHighlight();
  }

  @Override
  public AchievementCardModel_ highlight(boolean highlight) {
    onMutation();
    super.setHighlight(highlight);
    return this;
  }

  /**
   * Reads 0 after reset. It is hashed as a plain int, so two cards that differ only in position
   * hash differently.
   */
  public int posInSublist() {
    return super.getPosInSublist();
  }

  @Override
  public AchievementCardModel_ posInSublist(int posInSublist) {
    onMutation();
    super.setPosInSublist(posInSublist);
    return this;
  }

  @Override
  public AchievementCardModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AchievementCardModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AchievementCardModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, AchievementCardModel.Holder object,
      int position) {
    // Runs before the parent binds. It fails, reporting the adapter position, if any field changed
    // between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(AchievementCardModel.Holder object, int position) {
    // The listener runs before the validation below, so a listener that modifies the model during
    // binding is caught.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(AchievementCardModel.Holder holder) {
    // The parent unbinds first, so the listener receives a holder that has already been unbound.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, AchievementCardModel.Holder object) {
    // The listener sees the new state before the parent's own handling runs.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, AchievementCardModel.Holder object) {
    // The percentages and pixel sizes pass to the listener unchanged, in the same order as this
    // method receives them.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public AchievementCardModel_ reset() {
    // Clears listeners and fields to their defaults (null, 0 or false). The fields are written
    // through the parent setters directly, without onMutation, and the parent's reset runs last.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    super.setAchievementImageUrl(null);
    super.setFallbackImage(null);
    super.setTitle(null);
    super.setDescription(null);
    super.setStatusText(null);
    super.setBackground(null);
    super.setSublistType(null);
    super.setOpacity((float) 0);
    super.setHighlight(false);
    super.setPosInSublist(0);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // A parent-only AchievementCardModel is never equal to this class.
    if (!(o instanceof AchievementCardModel_)) return false;
    if (!super.equals(o)) return false;
    AchievementCardModel_ that = (AchievementCardModel_) o;
    // Compares only whether each listener is present. Two models holding different non-null
    // listeners still count as equal here.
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
    // Null-safe comparison used for each object field: null equals only null; otherwise the
    // field's own equals decides.
    if (getAchievementImageUrl() != null ? !getAchievementImageUrl().equals(that.getAchievementImageUrl()) : that.getAchievementImageUrl() != null) {
      return false;
    }
    if (getFallbackImage() != null ? !getFallbackImage().equals(that.getFallbackImage()) : that.getFallbackImage() != null) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
      return false;
    }
    if (getStatusText() != null ? !getStatusText().equals(that.getStatusText()) : that.getStatusText() != null) {
      return false;
    }
    if (getBackground() != null ? !getBackground().equals(that.getBackground()) : that.getBackground() != null) {
      return false;
    }
    if (getSublistType() != null ? !getSublistType().equals(that.getSublistType()) : that.getSublistType() != null) {
      return false;
    }
    // Float.compare treats NaN as equal to NaN and tells -0.0f apart from 0.0f, unlike ==.
    if (Float.compare(that.getOpacity(), getOpacity()) != 0) {
      return false;
    }
    if (getHighlight() != that.getHighlight()) {
      return false;
    }
    if (getPosInSublist() != that.getPosInSublist()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0 for presence, to match equals.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getAchievementImageUrl() != null ? getAchievementImageUrl().hashCode() : 0);
    result = 31 * result + (getFallbackImage() != null ? getFallbackImage().hashCode() : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
    result = 31 * result + (getStatusText() != null ? getStatusText().hashCode() : 0);
    result = 31 * result + (getBackground() != null ? getBackground().hashCode() : 0);
    result = 31 * result + (getSublistType() != null ? getSublistType().hashCode() : 0);
    // Opacity 1.0f adds floatToIntBits 1065353216. Both 0.0f and -0.0f add 0, because -0.0f !=
    // +0.0f is false. That is still consistent, since equal models always share a hash.
    result = 31 * result + (getOpacity() != +0.0f ? Float.floatToIntBits(getOpacity()) : 0);
    result = 31 * result + (getHighlight() ? 1 : 0);
    // The integer position is folded in directly. For example, 3 adds 3 after the multiply by 31.
    result = 31 * result + getPosInSublist();
    return result;
  }

  @Override
  public String toString() {
    // Lists the ten fields but not the listeners, then appends the parent's description.
    return "AchievementCardModel_{"
        + "achievementImageUrl=" + getAchievementImageUrl()
        + ", fallbackImage=" + getFallbackImage()
        + ", title=" + getTitle()
        + ", description=" + getDescription()
        + ", statusText=" + getStatusText()
        + ", background=" + getBackground()
        + ", sublistType=" + getSublistType()
        + ", opacity=" + getOpacity()
        + ", highlight=" + getHighlight()
        + ", posInSublist=" + getPosInSublist()
        + "}"
        + super.toString();
  }
}
