/*
 * Binds one channel row: a LinearLayout root with icon and text areas, seek bars for expression,
 * volume and user volume, a mute button, and note-counter and program texts. Inflation creates the
 * tree detached, optionally attaches it to the parent, and then bind resolves thirteen children by
 * id in field order. The first id not found aborts binding with its resource name, so a returned
 * binding has every field non-null.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

/** @noinspection ALL*/
public final class OldFragmentChannelsChannelBinding implements ViewBinding {
  /**
   * Reached through getRoot; bind's final cast requires the inflated root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout expressionLayout;

  @NonNull
  public final SeekBar expressionSeekBar;

  @NonNull
  public final TextView expressionTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final RelativeLayout iconLayout;

  /**
   * Typed as Button, so the view with this id must be a Button or a subclass. The lookup's generic
   * result is assigned to this type, so a mismatch throws ClassCastException at that assignment in
   * bind.
   */
  @NonNull
  public final Button muteImageButton;

  @NonNull
  public final TextView notesCounterTextView;

  @NonNull
  public final TextView programTextView;

  @NonNull
  public final LinearLayout textsLayout;

  @NonNull
  public final SeekBar userVolumeSeekBar;

  @NonNull
  public final RelativeLayout volumeLayout;

  @NonNull
  public final SeekBar volumeSeekBar;

  @NonNull
  public final TextView volumeTextView;

  /**
   * Only bind calls this, after every lookup has passed; arguments must stay in field order, since
   * neighbouring parameters often share a type and a swap would compile.
   */
  private OldFragmentChannelsChannelBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout expressionLayout, @NonNull SeekBar expressionSeekBar,
      @NonNull TextView expressionTextView, @NonNull ImageView iconImageView,
      @NonNull RelativeLayout iconLayout, @NonNull Button muteImageButton,
      @NonNull TextView notesCounterTextView, @NonNull TextView programTextView,
      @NonNull LinearLayout textsLayout, @NonNull SeekBar userVolumeSeekBar,
      @NonNull RelativeLayout volumeLayout, @NonNull SeekBar volumeSeekBar,
      @NonNull TextView volumeTextView) {
    this.rootView = rootView;
    this.expressionLayout = expressionLayout;
    this.expressionSeekBar = expressionSeekBar;
    this.expressionTextView = expressionTextView;
    this.iconImageView = iconImageView;
    this.iconLayout = iconLayout;
    this.muteImageButton = muteImageButton;
    this.notesCounterTextView = notesCounterTextView;
    this.programTextView = programTextView;
    this.textsLayout = textsLayout;
    this.userVolumeSeekBar = userVolumeSeekBar;
    this.volumeLayout = volumeLayout;
    this.volumeSeekBar = volumeSeekBar;
    this.volumeTextView = volumeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldFragmentChannelsChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldFragmentChannelsChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the parent only provides layout parameters; attaching
    // with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.old_fragment_channels_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldFragmentChannelsChannelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each step writes id before searching, so a break leaves id naming the view that was not
    // found. For example, with the three expression views present and iconImageView absent, the
    // message reports iconImageView and the remaining nine ids go unchecked.
    missingId: {
      id = R.id.expressionLayout;
      RelativeLayout expressionLayout = ViewBindings.findChildViewById(rootView, id);
      if (expressionLayout == null) {
        break missingId;
      }

      id = R.id.expressionSeekBar;
      SeekBar expressionSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (expressionSeekBar == null) {
        break missingId;
      }

      id = R.id.expressionTextView;
      TextView expressionTextView = ViewBindings.findChildViewById(rootView, id);
      if (expressionTextView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // This id is read from the R class of the net.raltenix.files_dialogs package rather than
      // this app's R; the lookup and the error path treat it like the others.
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

      id = R.id.programTextView;
      TextView programTextView = ViewBindings.findChildViewById(rootView, id);
      if (programTextView == null) {
        break missingId;
      }

      id = R.id.textsLayout;
      LinearLayout textsLayout = ViewBindings.findChildViewById(rootView, id);
      if (textsLayout == null) {
        break missingId;
      }

      // No layout id is looked up for this seek bar, unlike the expression and volume groups, each
      // of which also has a layout field.
      id = R.id.userVolumeSeekBar;
      SeekBar userVolumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (userVolumeSeekBar == null) {
        break missingId;
      }

      id = R.id.volumeLayout;
      RelativeLayout volumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (volumeLayout == null) {
        break missingId;
      }

      id = R.id.volumeSeekBar;
      SeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      id = R.id.volumeTextView;
      TextView volumeTextView = ViewBindings.findChildViewById(rootView, id);
      if (volumeTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all thirteen children were found, so a root of the wrong
      // type throws ClassCastException only once every id has resolved.
      return new OldFragmentChannelsChannelBinding((LinearLayout) rootView, expressionLayout,
          expressionSeekBar, expressionTextView, iconImageView, iconLayout, muteImageButton,
          notesCounterTextView, programTextView, textsLayout, userVolumeSeekBar, volumeLayout,
          volumeSeekBar, volumeTextView);
    }
    // getResourceName turns the stored integer id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
