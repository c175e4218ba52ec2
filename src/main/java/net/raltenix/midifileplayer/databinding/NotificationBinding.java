/*
 * Binds the notification layout: a RelativeLayout root holding an app-label text, a button row,
 * and start and stop image buttons. bind resolves four children by id in order and stops at the
 * first absent one. It reuses the root as controlsLayout, so that field and getRoot return the
 * same object.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

/** @noinspection ALL*/
public final class NotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appLabelTextView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final RelativeLayout controlsLayout;

  @NonNull
  public final ImageButton notificationStartImageButton;

  @NonNull
  public final ImageButton notificationStopImageButton;

  private NotificationBinding(@NonNull RelativeLayout rootView, @NonNull TextView appLabelTextView,
      @NonNull LinearLayout buttonsLayout, @NonNull RelativeLayout controlsLayout,
      @NonNull ImageButton notificationStartImageButton,
      @NonNull ImageButton notificationStopImageButton) {
    this.rootView = rootView;
    this.appLabelTextView = appLabelTextView;
    this.buttonsLayout = buttonsLayout;
    this.controlsLayout = controlsLayout;
    this.notificationStartImageButton = notificationStartImageButton;
    this.notificationStopImageButton = notificationStopImageButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only informs layout parameters; attachToParent decides attachment, and
    // setting it requires a non-null parent.
    View root = inflater.inflate(R.layout.notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Order matters for reporting: id is reassigned before each lookup, so the message names the
    // first view not found. For example, if appLabelTextView exists but buttonsLayout does not,
    // the error names buttonsLayout.
    missingId: {
      id = R.id.appLabelTextView;
      TextView appLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (appLabelTextView == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // controlsLayout needs no lookup because the root view is that layout; id is left unchanged,
      // and a root of another type throws ClassCastException here, before the two button lookups.
      RelativeLayout controlsLayout = (RelativeLayout) rootView;

      id = R.id.notificationStartImageButton;
      ImageButton notificationStartImageButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationStartImageButton == null) {
        break missingId;
      }

      id = R.id.notificationStopImageButton;
      ImageButton notificationStopImageButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationStopImageButton == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as controlsLayout.
      return new NotificationBinding((RelativeLayout) rootView, appLabelTextView, buttonsLayout,
          controlsLayout, notificationStartImageButton, notificationStopImageButton);
    }
    // After a break, id holds the last id attempted and never one for controlsLayout, since that
    // step sets none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
