/*
 * Binds one row of the export-WAV file list: directory and file icons, an icon container, a menu
 * image button and a text label, all under a RelativeLayout root. inflate creates the row from its
 * layout resource and hands the root to bind. bind resolves the five children in order and either
 * returns an instance with every field set or throws, naming the first child not found.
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

public final class FragmentExportWavFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView directoryIconImageView;

  @NonNull
  public final ImageButton exportWavMenuImageButton;

  @NonNull
  public final ImageView fileIconImageView;

  @NonNull
  public final RelativeLayout iconLayout;

  /**
   * Found under the id text, and bind requires it like every other field, so a layout without it
   * cannot be bound.
   */
  @NonNull
  public final TextView text;

  private FragmentExportWavFileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView directoryIconImageView, @NonNull ImageButton exportWavMenuImageButton,
      @NonNull ImageView fileIconImageView, @NonNull RelativeLayout iconLayout,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.directoryIconImageView = directoryIconImageView;
    this.exportWavMenuImageButton = exportWavMenuImageButton;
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
  public static FragmentExportWavFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportWavFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that bind receives the inflated row rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_export_wav_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportWavFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every lookup reassigns id first, so a break carries the failing id out of the block. For
      // example, with only fileIconImageView missing, the first two lookups succeed, the third
      // breaks, and iconLayout and text are never searched.
      id = R.id.directoryIconImageView;
      ImageView directoryIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (directoryIconImageView == null) {
        break missingId;
      }

      id = R.id.exportWavMenuImageButton;
      ImageButton exportWavMenuImageButton = ViewBindings.findChildViewById(rootView, id);
      if (exportWavMenuImageButton == null) {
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

      return new FragmentExportWavFileBinding((RelativeLayout) rootView, directoryIconImageView,
          exportWavMenuImageButton, fileIconImageView, iconLayout, text);
    }
    // getResourceName gives the package-qualified name of the failing id for the message; this
    // line runs only after a break, because the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
