/*
 * Binds the WAV export dialog layout to typed view references. The inflate overloads build
 * R.layout.dialog_fragment_export_wav and hand its root to bind. bind looks up eight required
 * children by id and passes them, with the root, to the private constructor. Because bind throws
 * at the first missing id, any instance it returns has every field set.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class DialogFragmentExportWavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final ProgressBar exportWavProgressBar;

  @NonNull
  public final TextView exportWavTextView;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final LinearLayout saveCancelButtonsLayout;

  @NonNull
  public final Button selectFileButton;

  @NonNull
  public final RelativeLayout selectFileLayout;

  /**
   * Private, so bind is the only path to an instance; it stores the views as given and does no
   * lookup or check of its own.
   */
  private DialogFragmentExportWavBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton closeButton, @NonNull ProgressBar exportWavProgressBar,
      @NonNull TextView exportWavTextView, @NonNull RelativeLayout progressLayout,
      @NonNull AppCompatButton saveButton, @NonNull LinearLayout saveCancelButtonsLayout,
      @NonNull Button selectFileButton, @NonNull RelativeLayout selectFileLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.exportWavProgressBar = exportWavProgressBar;
    this.exportWavTextView = exportWavTextView;
    this.progressLayout = progressLayout;
    this.saveButton = saveButton;
    this.saveCancelButtonsLayout = saveCancelButtonsLayout;
    this.selectFileButton = selectFileButton;
    this.selectFileLayout = selectFileLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentExportWavBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives the root no parent-derived layout parameters;
    // use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentExportWavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with parent used only for layout parameters.
    // Attaching is done by the explicit addView below, so attachToParent true with a null parent
    // fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_export_wav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentExportWavBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so on any break id names the view that was missing.
    // Lookups run in field order, so if both the progress bar and the save button are absent, only
    // the progress bar, checked second, is reported.
    missingId: {
      id = R.id.closeButton;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.exportWavProgressBar;
      ProgressBar exportWavProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (exportWavProgressBar == null) {
        break missingId;
      }

      id = R.id.exportWavTextView;
      TextView exportWavTextView = ViewBindings.findChildViewById(rootView, id);
      if (exportWavTextView == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.saveCancelButtonsLayout;
      LinearLayout saveCancelButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveCancelButtonsLayout == null) {
        break missingId;
      }

      id = R.id.selectFileButton;
      Button selectFileButton = ViewBindings.findChildViewById(rootView, id);
      if (selectFileButton == null) {
        break missingId;
      }

      id = R.id.selectFileLayout;
      RelativeLayout selectFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectFileLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the inflated root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new DialogFragmentExportWavBinding((LinearLayout) rootView, closeButton,
          exportWavProgressBar, exportWavTextView, progressLayout, saveButton,
          saveCancelButtonsLayout, selectFileButton, selectFileLayout);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name, for example one
    // ending in id/exportWavProgressBar, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
