/*
 * Wraps an inflated export screen layout and exposes fifteen of its child views as typed final
 * fields. These include buttons, a file name field, a file list, directory and drive selection
 * layouts, and a progress bar with its labels. Callers get an instance only from the static
 * inflate overloads or bind. inflate delegates to bind after inflating, and bind searches the
 * given root for every child before calling the private constructor, so no field is ever null.
 * getRoot returns the LinearLayout root for the caller to place in its view hierarchy.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class OldFragmentExportOggApi29Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final TextView convertProgressTextView;

  @NonNull
  public final AppCompatImageView directoryUpIcon;

  @NonNull
  public final RelativeLayout directoryUpLayout;

  @NonNull
  public final AppCompatTextView directoryUpTitle;

  @NonNull
  public final AppCompatButton exportButton;

  @NonNull
  public final RelativeLayout exportWavLayout;

  @NonNull
  public final ProgressBar exportWavProgressBar;

  @NonNull
  public final TextView exportWavTextView;

  @NonNull
  public final AppCompatEditText fileNameEditText;

  @NonNull
  public final RecyclerView filesRecyclerView;

  @NonNull
  public final AppCompatButton replaceButton;

  @NonNull
  public final LinearLayout saveCancelButtonsLayout;

  @NonNull
  public final LinearLayout selectDriveDrivesLayout;

  @NonNull
  public final RelativeLayout selectDriveLayout;

  /**
   * Argument order must match the call in bind. Several parameters share a type (three
   * AppCompatButtons, two TextViews, three RelativeLayouts), so a swap would still compile yet
   * bind the wrong views.
   */
  private OldFragmentExportOggApi29Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton closeButton, @NonNull TextView convertProgressTextView,
      @NonNull AppCompatImageView directoryUpIcon, @NonNull RelativeLayout directoryUpLayout,
      @NonNull AppCompatTextView directoryUpTitle, @NonNull AppCompatButton exportButton,
      @NonNull RelativeLayout exportWavLayout, @NonNull ProgressBar exportWavProgressBar,
      @NonNull TextView exportWavTextView, @NonNull AppCompatEditText fileNameEditText,
      @NonNull RecyclerView filesRecyclerView, @NonNull AppCompatButton replaceButton,
      @NonNull LinearLayout saveCancelButtonsLayout, @NonNull LinearLayout selectDriveDrivesLayout,
      @NonNull RelativeLayout selectDriveLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.convertProgressTextView = convertProgressTextView;
    this.directoryUpIcon = directoryUpIcon;
    this.directoryUpLayout = directoryUpLayout;
    this.directoryUpTitle = directoryUpTitle;
    this.exportButton = exportButton;
    this.exportWavLayout = exportWavLayout;
    this.exportWavProgressBar = exportWavProgressBar;
    this.exportWavTextView = exportWavTextView;
    this.fileNameEditText = fileNameEditText;
    this.filesRecyclerView = filesRecyclerView;
    this.replaceButton = replaceButton;
    this.saveCancelButtonsLayout = saveCancelButtonsLayout;
    this.selectDriveDrivesLayout = selectDriveDrivesLayout;
    this.selectDriveLayout = selectDriveLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldFragmentExportOggApi29Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no params from a container, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldFragmentExportOggApi29Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it returns the new root rather than parent; bind depends
    // on receiving that root.
    View root = inflater.inflate(R.layout.old_fragment_export_ogg_api_29, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldFragmentExportOggApi29Binding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    // The fixed lookup order decides which id is reported: when several views are absent, only the
    // first in this sequence is named. For instance, a layout lacking both exportButton and
    // replaceButton breaks at exportButton, with id set to R.id.exportButton.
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

      id = R.id.directoryUpIcon;
      AppCompatImageView directoryUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (directoryUpIcon == null) {
        break missingId;
      }

      id = R.id.directoryUpLayout;
      RelativeLayout directoryUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (directoryUpLayout == null) {
        break missingId;
      }

      id = R.id.directoryUpTitle;
      AppCompatTextView directoryUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (directoryUpTitle == null) {
        break missingId;
      }

      id = R.id.exportButton;
      AppCompatButton exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.exportWavLayout;
      RelativeLayout exportWavLayout = ViewBindings.findChildViewById(rootView, id);
      if (exportWavLayout == null) {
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

      id = R.id.fileNameEditText;
      AppCompatEditText fileNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameEditText == null) {
        break missingId;
      }

      id = R.id.filesRecyclerView;
      RecyclerView filesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filesRecyclerView == null) {
        break missingId;
      }

      id = R.id.replaceButton;
      AppCompatButton replaceButton = ViewBindings.findChildViewById(rootView, id);
      if (replaceButton == null) {
        break missingId;
      }

      id = R.id.saveCancelButtonsLayout;
      LinearLayout saveCancelButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveCancelButtonsLayout == null) {
        break missingId;
      }

      id = R.id.selectDriveDrivesLayout;
      LinearLayout selectDriveDrivesLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectDriveDrivesLayout == null) {
        break missingId;
      }

      id = R.id.selectDriveLayout;
      RelativeLayout selectDriveLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectDriveLayout == null) {
        break missingId;
      }

      // Only reached with all fifteen views found. rootView must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new OldFragmentExportOggApi29Binding((LinearLayout) rootView, closeButton,
          convertProgressTextView, directoryUpIcon, directoryUpLayout, directoryUpTitle,
          exportButton, exportWavLayout, exportWavProgressBar, exportWavTextView, fileNameEditText,
          filesRecyclerView, replaceButton, saveCancelButtonsLayout, selectDriveDrivesLayout,
          selectDriveLayout);
    }
    // Converts the failing id to its resource name for the message. id is always set here because
    // every break follows an assignment to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
