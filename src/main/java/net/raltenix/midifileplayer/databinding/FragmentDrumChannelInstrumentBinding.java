/*
 * Gives typed access to the views of one drum instrument row: an icon image inside its own
 * RelativeLayout, a mute button, a name label and a notes counter. inflate builds the row from its
 * layout resource and passes the root to bind. bind finds the five children in a fixed order and
 * throws at the first one missing. The instance holds the root RelativeLayout and those five views
 * in final fields that the private constructor sets once.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentDrumChannelInstrumentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final RelativeLayout iconLayout;

  /**
   * Typed as Button, so the view with this id must be a Button or a subclass; otherwise the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Button muteImageButton;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView notesCounterTextView;

  private FragmentDrumChannelInstrumentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconImageView, @NonNull RelativeLayout iconLayout,
      @NonNull Button muteImageButton, @NonNull TextView nameTextView,
      @NonNull TextView notesCounterTextView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.iconLayout = iconLayout;
    this.muteImageButton = muteImageButton;
    this.nameTextView = nameTextView;
    this.notesCounterTextView = notesCounterTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrumChannelInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrumChannelInstrumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that the inflated RelativeLayout, not the parent, is passed to
    // bind.
    View root = inflater.inflate(R.layout.fragment_drum_channel_instrument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrumChannelInstrumentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order from iconImageView to notesCounterTextView. For example,
      // if the first two exist but muteImageButton does not, the thrown message names
      // muteImageButton and neither text view is searched.
      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.muteImageButton;
      Button muteImageButton = ViewBindings.findChildViewById(rootView, id);
      if (muteImageButton == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.notesCounterTextView;
      TextView notesCounterTextView = ViewBindings.findChildViewById(rootView, id);
      if (notesCounterTextView == null) {
        break missingId;
      }

      return new FragmentDrumChannelInstrumentBinding((RelativeLayout) rootView, iconImageView,
          iconLayout, muteImageButton, nameTextView, notesCounterTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
