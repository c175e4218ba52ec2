/*
 * Binds the views of the old_fragment_export_wav_api_29 layout to typed final fields, so callers
 * can reach them without repeated lookups. Both inflate methods end in bind, and a caller can also
 * pass an already inflated root to bind directly. bind looks up each required child by ID in a
 * fixed order. It builds the instance only when every child is found, and otherwise throws with
 * the name of the first missing ID. The root must be a LinearLayout, because bind casts it to that
 * type.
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

public final class OldFragmentExportWavApi29Binding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot and stored as the LinearLayout it was cast to
   * in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final AppCompatImageView directoryUpIcon;

  @NonNull
  public final RelativeLayout directoryUpLayout;

  @NonNull
  public final AppCompatTextView directoryUpTitle;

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
  public final AppCompatButton saveButton;

  @NonNull
  public final LinearLayout saveCancelButtonsLayout;

  @NonNull
  public final LinearLayout selectDriveDrivesLayout;

  @NonNull
  public final RelativeLayout selectDriveLayout;

  /**
   * Private, so instances come only from bind, which has already found every argument in the tree.
   * The constructor only stores the references and does no checks of its own.
   */
  private OldFragmentExportWavApi29Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton closeButton, @NonNull AppCompatImageView directoryUpIcon,
      @NonNull RelativeLayout directoryUpLayout, @NonNull AppCompatTextView directoryUpTitle,
      @NonNull RelativeLayout exportWavLayout, @NonNull ProgressBar exportWavProgressBar,
      @NonNull TextView exportWavTextView, @NonNull AppCompatEditText fileNameEditText,
      @NonNull RecyclerView filesRecyclerView, @NonNull AppCompatButton replaceButton,
      @NonNull AppCompatButton saveButton, @NonNull LinearLayout saveCancelButtonsLayout,
      @NonNull LinearLayout selectDriveDrivesLayout, @NonNull RelativeLayout selectDriveLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.directoryUpIcon = directoryUpIcon;
    this.directoryUpLayout = directoryUpLayout;
    this.directoryUpTitle = directoryUpTitle;
    this.exportWavLayout = exportWavLayout;
    this.exportWavProgressBar = exportWavProgressBar;
    this.exportWavTextView = exportWavTextView;
    this.fileNameEditText = fileNameEditText;
    this.filesRecyclerView = filesRecyclerView;
    this.replaceButton = replaceButton;
    this.saveButton = saveButton;
    this.saveCancelButtonsLayout = saveCancelButtonsLayout;
    this.selectDriveDrivesLayout = selectDriveDrivesLayout;
    this.selectDriveLayout = selectDriveLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static OldFragmentExportWavApi29Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldFragmentExportWavApi29Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the new root is returned rather than
    // the parent. The parent still supplies the root's layout params, and the view is added by
    // hand below. When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.old_fragment_export_wav_api_29, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldFragmentExportWavApi29Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after a break it still
    // holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.closeButton;
      // findChildViewById returns null when no view under the root has the ID. Each null leaves
      // the block at once, so lookups run in this order and only the first missing view is
      // reported.
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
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

      // Unlike the other lookups, this ID constant comes from the net.raltenix.files_dialogs R
      // class. The title view is found only if the layout gives it that module's ID.
      id = net.raltenix.files_dialogs.R.id.directoryUpTitle;
      AppCompatTextView directoryUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (directoryUpTitle == null) {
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

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new OldFragmentExportWavApi29Binding((LinearLayout) rootView, closeButton,
          directoryUpIcon, directoryUpLayout, directoryUpTitle, exportWavLayout,
          exportWavProgressBar, exportWavTextView, fileNameEditText, filesRecyclerView, replaceButton,
          saveButton, saveCancelButtonsLayout, selectDriveDrivesLayout, selectDriveLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
