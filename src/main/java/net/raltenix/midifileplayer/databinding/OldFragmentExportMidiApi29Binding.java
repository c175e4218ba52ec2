/*
 * Wraps an inflated export screen layout so callers reach its eleven named child views as typed
 * final fields instead of looking each one up by id. Both inflate overloads end in bind, which
 * searches the tree once and checks that every expected view is present before building the
 * object, so a returned instance never holds a null field. getRoot hands back the top LinearLayout
 * for the caller to attach or return. The binding's references never change after construction.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

public final class OldFragmentExportMidiApi29Binding implements ViewBinding {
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
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private OldFragmentExportMidiApi29Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton closeButton, @NonNull AppCompatImageView directoryUpIcon,
      @NonNull RelativeLayout directoryUpLayout, @NonNull AppCompatTextView directoryUpTitle,
      @NonNull AppCompatEditText fileNameEditText, @NonNull RecyclerView filesRecyclerView,
      @NonNull AppCompatButton replaceButton, @NonNull AppCompatButton saveButton,
      @NonNull LinearLayout saveCancelButtonsLayout, @NonNull LinearLayout selectDriveDrivesLayout,
      @NonNull RelativeLayout selectDriveLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.directoryUpIcon = directoryUpIcon;
    this.directoryUpLayout = directoryUpLayout;
    this.directoryUpTitle = directoryUpTitle;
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

  @NonNull
  public static OldFragmentExportMidiApi29Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no params from a container,
    // and the caller must add the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldFragmentExportMidiApi29Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With true it would return the parent instead of
    // the new root, and bind would then search for children under the wrong view. Passing parent
    // still lets the root's layout_ attributes become params for that container.
    View root = inflater.inflate(R.layout.old_fragment_export_midi_api_29, parent, false);
    // Attaching is done by hand after inflation so the same root reference is both added and
    // bound. parent must be non-null whenever attachToParent is true, since addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldFragmentExportMidiApi29Binding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    // Each lookup records its id before searching. On a break, id names the first view in this
    // fixed order that findChildViewById could not find among rootView's descendants, and later
    // views are never searched. Example: if closeButton exists but directoryUpIcon does not, the
    // block exits with id equal to R.id.directoryUpIcon.
    missingId: {
      id = R.id.closeButton;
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

      id = R.id.directoryUpTitle;
      AppCompatTextView directoryUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (directoryUpTitle == null) {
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

      // Reached only when all eleven lookups succeeded. rootView itself must be a LinearLayout, or
      // the cast throws ClassCastException.
      return new OldFragmentExportMidiApi29Binding((LinearLayout) rootView, closeButton,
          directoryUpIcon, directoryUpLayout, directoryUpTitle, fileNameEditText, filesRecyclerView,
          replaceButton, saveButton, saveCancelButtonsLayout, selectDriveDrivesLayout,
          selectDriveLayout);
    }
    // Turns the numeric id into its resource name so the exception reports which layout view is
    // missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
