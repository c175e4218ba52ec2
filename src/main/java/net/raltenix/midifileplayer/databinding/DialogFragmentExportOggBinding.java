/*
 * Binds the OGG export dialog: inflate builds R.layout.dialog_fragment_export_ogg under a
 * LinearLayout root, and bind resolves nine children. These are the close and export buttons with
 * saveCancelButtonsLayout, a file-select button with selectFileLayout, and progressLayout with a
 * progress bar and two text views. Lookups run in alphabetical order of ID name, and the first
 * missing view stops binding with a NullPointerException naming it. A returned holder therefore
 * has every field set, and callers reach the views through these final fields.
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

public final class DialogFragmentExportOggBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final TextView convertProgressTextView;

  @NonNull
  public final AppCompatButton exportButton;

  @NonNull
  public final ProgressBar exportWavProgressBar;

  @NonNull
  public final TextView exportWavTextView;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final LinearLayout saveCancelButtonsLayout;

  @NonNull
  public final Button selectFileButton;

  @NonNull
  public final RelativeLayout selectFileLayout;

  /**
   * The constructor is private, so instances come only from bind, which has checked each of the
   * nine arguments before calling it.
   */
  private DialogFragmentExportOggBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton closeButton, @NonNull TextView convertProgressTextView,
      @NonNull AppCompatButton exportButton, @NonNull ProgressBar exportWavProgressBar,
      @NonNull TextView exportWavTextView, @NonNull RelativeLayout progressLayout,
      @NonNull LinearLayout saveCancelButtonsLayout, @NonNull Button selectFileButton,
      @NonNull RelativeLayout selectFileLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.convertProgressTextView = convertProgressTextView;
    this.exportButton = exportButton;
    this.exportWavProgressBar = exportWavProgressBar;
    this.exportWavTextView = exportWavTextView;
    this.progressLayout = progressLayout;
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
  public static DialogFragmentExportOggBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentExportOggBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout params without adding the view. The addView
    // below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_export_ogg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentExportOggBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it holds the missing view's ID; e.g. if
    // only progressLayout is absent, the first five lookups succeed and the sixth breaks with id
    // equal to R.id.progressLayout.
    missingId: {
      id = R.id.closeButton;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.convertProgressTextView;
      TextView convertProgressTextView = ViewBindings.findChildViewById(rootView, id);
      if (convertProgressTextView == null) {
        break missingId;
      }

      id = R.id.exportButton;
      // As with closeButton, the generic lookup casts at assignment, so a view with this ID that
      // is not an AppCompatButton throws ClassCastException rather than breaking out.
      AppCompatButton exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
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

      // The root is cast last, so a root that is not a LinearLayout fails only after every child
      // was found.
      return new DialogFragmentExportOggBinding((LinearLayout) rootView, closeButton,
          convertProgressTextView, exportButton, exportWavProgressBar, exportWavTextView,
          progressLayout, saveCancelButtonsLayout, selectFileButton, selectFileLayout);
    }
    // getResourceName turns the int ID into its package:type/entry form, and itself throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
