/*
 * Gives typed access to the views of the fragment_main_pitch layout. Both inflate overloads build
 * the view tree and hand its root to bind. bind looks up each required child by id and either
 * throws, naming the first absent id, or passes the root and the nine children to the private
 * constructor. The fields are final and set once, so an instance mirrors one inflated tree for its
 * whole life.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentMainPitchBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the root to RelativeLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout pitchBodyLayout;

  @NonNull
  public final ImageButton pitchDownImageButton;

  @NonNull
  public final ImageView pitchResetImageView;

  @NonNull
  public final TextView pitchTextView;

  @NonNull
  public final ImageView pitchToggleImageView;

  @NonNull
  public final RelativeLayout pitchTopLayout;

  @NonNull
  public final TextView pitchTopLayoutPitchValueTextView;

  @NonNull
  public final ImageButton pitchUpImageButton;

  @NonNull
  public final TextView pitchValueTextView;

  private FragmentMainPitchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout pitchBodyLayout, @NonNull ImageButton pitchDownImageButton,
      @NonNull ImageView pitchResetImageView, @NonNull TextView pitchTextView,
      @NonNull ImageView pitchToggleImageView, @NonNull RelativeLayout pitchTopLayout,
      @NonNull TextView pitchTopLayoutPitchValueTextView, @NonNull ImageButton pitchUpImageButton,
      @NonNull TextView pitchValueTextView) {
    this.rootView = rootView;
    this.pitchBodyLayout = pitchBodyLayout;
    this.pitchDownImageButton = pitchDownImageButton;
    this.pitchResetImageView = pitchResetImageView;
    this.pitchTextView = pitchTextView;
    this.pitchToggleImageView = pitchToggleImageView;
    this.pitchTopLayout = pitchTopLayout;
    this.pitchTopLayoutPitchValueTextView = pitchTopLayoutPitchValueTextView;
    this.pitchUpImageButton = pitchUpImageButton;
    this.pitchValueTextView = pitchValueTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainPitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // the parent; a given parent still supplies the root's layout parameters, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_main_pitch, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainPitchBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of this labeled block leaves id
    // on the first view not found; when several are missing, the order of these steps decides
    // which one is reported.
    missingId: {
      id = R.id.pitchBodyLayout;
      RelativeLayout pitchBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (pitchBodyLayout == null) {
        break missingId;
      }

      id = R.id.pitchDownImageButton;
      ImageButton pitchDownImageButton = ViewBindings.findChildViewById(rootView, id);
      if (pitchDownImageButton == null) {
        break missingId;
      }

      id = R.id.pitchResetImageView;
      ImageView pitchResetImageView = ViewBindings.findChildViewById(rootView, id);
      if (pitchResetImageView == null) {
        break missingId;
      }

      id = R.id.pitchTextView;
      TextView pitchTextView = ViewBindings.findChildViewById(rootView, id);
      if (pitchTextView == null) {
        break missingId;
      }

      id = R.id.pitchToggleImageView;
      ImageView pitchToggleImageView = ViewBindings.findChildViewById(rootView, id);
      if (pitchToggleImageView == null) {
        break missingId;
      }

      id = R.id.pitchTopLayout;
      RelativeLayout pitchTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (pitchTopLayout == null) {
        break missingId;
      }

      id = R.id.pitchTopLayoutPitchValueTextView;
      TextView pitchTopLayoutPitchValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (pitchTopLayoutPitchValueTextView == null) {
        break missingId;
      }

      id = R.id.pitchUpImageButton;
      ImageButton pitchUpImageButton = ViewBindings.findChildViewById(rootView, id);
      if (pitchUpImageButton == null) {
        break missingId;
      }

      id = R.id.pitchValueTextView;
      TextView pitchValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (pitchValueTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; a root of another type fails the
      // cast with ClassCastException.
      return new FragmentMainPitchBinding((RelativeLayout) rootView, pitchBodyLayout,
          pitchDownImageButton, pitchResetImageView, pitchTextView, pitchToggleImageView,
          pitchTopLayout, pitchTopLayoutPitchValueTextView, pitchUpImageButton, pitchValueTextView);
    }
    // Example: if pitchTextView is absent, the first three lookups succeed, id holds
    // R.id.pitchTextView, and getResourceName turns it into a name of the form
    // package:id/pitchTextView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
