/*
 * Binds one channel row: it either inflates fragment_channels_linear_layout_channel or takes an
 * existing view, then finds nine named child views and keeps them in final fields next to the
 * RelativeLayout root. Both inflate overloads end in bind, so a row made either way goes through
 * the same checks. bind looks the views up one by one in field order. It throws
 * NullPointerException naming the first id it cannot find, so a returned binding never holds a
 * null view.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentChannelsLinearLayoutChannelBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final Button muteImageButton;

  @NonNull
  public final TextView notesCounterTextView;

  /**
   * Held as a plain View rather than an ImageView, so callers get only View methods here without
   * casting.
   */
  @NonNull
  public final View programDotImageView;

  @NonNull
  public final RelativeLayout programLayout;

  @NonNull
  public final TextView programTextView;

  @NonNull
  public final RelativeLayout textsLayout;

  @NonNull
  public final SeekBar userVolumeSeekBar;

  private FragmentChannelsLinearLayoutChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconImageView, @NonNull RelativeLayout iconLayout,
      @NonNull Button muteImageButton, @NonNull TextView notesCounterTextView,
      @NonNull View programDotImageView, @NonNull RelativeLayout programLayout,
      @NonNull TextView programTextView, @NonNull RelativeLayout textsLayout,
      @NonNull SeekBar userVolumeSeekBar) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.iconLayout = iconLayout;
    this.muteImageButton = muteImageButton;
    this.notesCounterTextView = notesCounterTextView;
    this.programDotImageView = programDotImageView;
    this.programLayout = programLayout;
    this.programTextView = programTextView;
    this.textsLayout = textsLayout;
    this.userVolumeSeekBar = userVolumeSeekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelsLinearLayoutChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and the row is
    // left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelsLinearLayoutChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params and the
    // call returns the layout's own root rather than parent. Attaching is done on the next lines,
    // so bind always gets the root it expects.
    View root = inflater.inflate(R.layout.fragment_channels_linear_layout_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelsLinearLayoutChannelBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // This id comes from the R class in net.raltenix.files_dialogs, not from this package's R.
      // The lookup still searches below rootView like every other one.
      id = net.raltenix.files_dialogs.R.id.iconLayout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.muteImageButton;
      Button muteImageButton = ViewBindings.findChildViewById(rootView, id);
      if (muteImageButton == null) {
        break missingId;
      }

      id = R.id.notesCounterTextView;
      TextView notesCounterTextView = ViewBindings.findChildViewById(rootView, id);
      if (notesCounterTextView == null) {
        break missingId;
      }

      id = R.id.programDotImageView;
      View programDotImageView = ViewBindings.findChildViewById(rootView, id);
      if (programDotImageView == null) {
        break missingId;
      }

      id = R.id.programLayout;
      RelativeLayout programLayout = ViewBindings.findChildViewById(rootView, id);
      if (programLayout == null) {
        break missingId;
      }

      id = R.id.programTextView;
      TextView programTextView = ViewBindings.findChildViewById(rootView, id);
      if (programTextView == null) {
        break missingId;
      }

      id = R.id.textsLayout;
      RelativeLayout textsLayout = ViewBindings.findChildViewById(rootView, id);
      if (textsLayout == null) {
        break missingId;
      }

      id = R.id.userVolumeSeekBar;
      SeekBar userVolumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (userVolumeSeekBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, so bind must be
      // given the layout's root, not one of its children.
      return new FragmentChannelsLinearLayoutChannelBinding((RelativeLayout) rootView, iconImageView,
          iconLayout, muteImageButton, notesCounterTextView, programDotImageView, programLayout,
          programTextView, textsLayout, userVolumeSeekBar);
    }
    // If the first three lookups succeed and notesCounterTextView is absent, id still holds
    // R.id.notesCounterTextView here. The message is then the fixed prefix followed by its
    // package:id/notesCounterTextView resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
