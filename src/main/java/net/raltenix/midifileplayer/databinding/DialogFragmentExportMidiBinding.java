/*
 * Binds the MIDI export dialog: inflate builds R.layout.dialog_fragment_export_midi, and bind
 * finds the close and save buttons, the saveCancelButtonsLayout container, the file-selection
 * button and the selectFileLayout container. Five lookups run in a fixed order, and the first
 * missing view stops binding with a NullPointerException naming its ID, so a returned holder has
 * no null field.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class DialogFragmentExportMidiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatButton, unlike selectFileButton, which is a plain Button; the layout must
   * supply that class under this ID.
   */
  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final LinearLayout saveCancelButtonsLayout;

  @NonNull
  public final Button selectFileButton;

  @NonNull
  public final RelativeLayout selectFileLayout;

  private DialogFragmentExportMidiBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton closeButton, @NonNull AppCompatButton saveButton,
      @NonNull LinearLayout saveCancelButtonsLayout, @NonNull Button selectFileButton,
      @NonNull RelativeLayout selectFileLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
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
  public static DialogFragmentExportMidiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentExportMidiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attachment happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_export_midi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentExportMidiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      // findChildViewById is generic, so the type check happens at this assignment: a view with
      // this ID that is not an AppCompatButton throws ClassCastException instead of taking the
      // break path.
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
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

      // The root is cast to LinearLayout last, after all five children were found.
      return new DialogFragmentExportMidiBinding((LinearLayout) rootView, closeButton, saveButton,
          saveCancelButtonsLayout, selectFileButton, selectFileLayout);
    }
    // id still holds the ID whose lookup failed, and getResourceName converts it to a readable
    // name; e.g. when only selectFileLayout is absent, the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
