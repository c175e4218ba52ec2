/*
 * Binds the export chooser dialog: inflate builds R.layout.dialog_fragment_export under a
 * LinearLayout root, and bind resolves a close image button and three export buttons, one each for
 * MIDI, OGG and WAV. bind either returns a holder with all four references set or throws, so
 * callers never see a partly bound dialog.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class DialogFragmentExportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeImageButton;

  @NonNull
  public final Button exportMidiButton;

  @NonNull
  public final Button exportOggButton;

  @NonNull
  public final Button exportWavButton;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which has
   * already checked every argument.
   */
  private DialogFragmentExportBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeImageButton, @NonNull Button exportMidiButton,
      @NonNull Button exportOggButton, @NonNull Button exportWavButton) {
    this.rootView = rootView;
    this.closeImageButton = closeImageButton;
    this.exportMidiButton = exportMidiButton;
    this.exportOggButton = exportOggButton;
    this.exportWavButton = exportWavButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_export, parent, false);
    // Only the three-argument form can attach. The one-argument form passes a null parent with
    // false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentExportBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for nested ifs: a null lookup breaks out with id still naming
    // that view, skipping construction and falling through to the throw.
    missingId: {
      id = R.id.closeImageButton;
      ImageButton closeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (closeImageButton == null) {
        break missingId;
      }

      id = R.id.exportMidiButton;
      Button exportMidiButton = ViewBindings.findChildViewById(rootView, id);
      if (exportMidiButton == null) {
        break missingId;
      }

      id = R.id.exportOggButton;
      Button exportOggButton = ViewBindings.findChildViewById(rootView, id);
      if (exportOggButton == null) {
        break missingId;
      }

      id = R.id.exportWavButton;
      Button exportWavButton = ViewBindings.findChildViewById(rootView, id);
      if (exportWavButton == null) {
        break missingId;
      }

      return new DialogFragmentExportBinding((LinearLayout) rootView, closeImageButton,
          exportMidiButton, exportOggButton, exportWavButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name; e.g. a missing WAV export button is
    // named by its R.id.exportWavButton entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
