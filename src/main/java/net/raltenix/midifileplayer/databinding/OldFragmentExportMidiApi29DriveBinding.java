/*
 * Binds a layout whose root is a single AppCompatButton with no child lookups. inflate only
 * inflates, bind only checks, casts and wraps, and getRoot returns that same button.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import net.raltenix.midifileplayer.R;

public final class OldFragmentExportMidiApi29DriveBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  private OldFragmentExportMidiApi29DriveBinding(@NonNull AppCompatButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static OldFragmentExportMidiApi29DriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldFragmentExportMidiApi29DriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the button itself and can be cast;
    // attaching happens afterwards through parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.old_fragment_export_midi_api_29_drive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldFragmentExportMidiApi29DriveBinding bind(@NonNull View rootView) {
    // Guards only against null. A non-null view that is not an AppCompatButton passes here and
    // fails with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OldFragmentExportMidiApi29DriveBinding((AppCompatButton) rootView);
  }
}
