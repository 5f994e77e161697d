/*
 * Holds typed references to the views of the external_web layout, all found in one pass by
 * inflate. inflate creates the layout without a parent and looks up each required child by id.
 * Only when every child is present does it pass them to the private constructor; otherwise it
 * throws, naming the first id it could not find. getRoot and getRootLayout return the same root
 * object, one typed as View for the ViewBinding contract and one as its concrete LinearLayout.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.SafeViewFlipper;
import com.netflix.nfgsdk.R;

public final class ExternalWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView externalWebView;

  @NonNull
  public final SafeViewFlipper flipper;

  @NonNull
  public final Toolbar toolbar;

  private ExternalWebBinding(@NonNull LinearLayout rootView, @NonNull WebView externalWebView,
      @NonNull SafeViewFlipper flipper, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.externalWebView = externalWebView;
    this.flipper = flipper;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ExternalWebBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the caller to attach getRoot to a container,
    // and the root's layout parameters are not resolved against any parent here.
    View rootView = inflater.inflate(R.layout.external_web, null, false);
    // Every view below is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // centered_logo is checked even though no field keeps it, so a layout without that view
      // still fails here.
      id = R.id.centered_logo;
      ImageView centeredLogo = ViewBindings.findChildViewById(rootView, id);
      if (centeredLogo == null) {
        break missingId;
      }

      id = R.id.externalWebView;
      WebView externalWebView = ViewBindings.findChildViewById(rootView, id);
      if (externalWebView == null) {
        break missingId;
      }

      id = R.id.flipper;
      SafeViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.web_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast relies on the layout's root element being a LinearLayout; any other root type
      // makes it throw ClassCastException.
      return new ExternalWebBinding((LinearLayout) rootView, externalWebView, flipper, toolbar);
    }
    // Control reaches this line only through a break, so id still holds the last id looked up,
    // which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
