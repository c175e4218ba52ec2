/*
 * Binds one row layout: a RelativeLayout holding two image views, a menu image button, an icon
 * container and a text label, each exposed as a non-null final field. inflate builds the row
 * detached, optionally adds it to parent, and passes it to bind. bind looks up all five children
 * and either returns a complete binding or throws, naming the first missing one.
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

public final class OldFragmentExportMidiApi29FileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView directoryIconImageView;

  @NonNull
  public final ImageButton exportMidiMenuImageButton;

  @NonNull
  public final ImageView fileIconImageView;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final TextView text;

  private OldFragmentExportMidiApi29FileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView directoryIconImageView,
      @NonNull ImageButton exportMidiMenuImageButton, @NonNull ImageView fileIconImageView,
      @NonNull RelativeLayout iconLayout, @NonNull TextView text) {
    this.rootView = rootView;
    this.directoryIconImageView = directoryIconImageView;
    this.exportMidiMenuImageButton = exportMidiMenuImageButton;
    this.fileIconImageView = fileIconImageView;
    this.iconLayout = iconLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldFragmentExportMidiApi29FileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldFragmentExportMidiApi29FileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The inflater is told not to attach, so root is the
    // row itself, which bind requires because it casts it to RelativeLayout.
    View root = inflater.inflate(R.layout.old_fragment_export_midi_api_29_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldFragmentExportMidiApi29FileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in declaration order. If, for example, both fileIconImageView and text are
    // absent, id holds R.id.fileIconImageView at the break because text is never searched.
    missingId: {
      id = R.id.directoryIconImageView;
      ImageView directoryIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (directoryIconImageView == null) {
        break missingId;
      }

      id = R.id.exportMidiMenuImageButton;
      ImageButton exportMidiMenuImageButton = ViewBindings.findChildViewById(rootView, id);
      if (exportMidiMenuImageButton == null) {
        break missingId;
      }

      id = R.id.fileIconImageView;
      ImageView fileIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (fileIconImageView == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Every field is non-null here. rootView must itself be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new OldFragmentExportMidiApi29FileBinding((RelativeLayout) rootView,
          directoryIconImageView, exportMidiMenuImageButton, fileIconImageView, iconLayout, text);
    }
    // getResourceName gives a readable name for the failing id, which is appended to the message
    // of the NullPointerException thrown to signal the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
