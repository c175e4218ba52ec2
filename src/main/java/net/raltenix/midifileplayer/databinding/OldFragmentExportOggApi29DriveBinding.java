/*
 * Binds a layout made only of an AppCompatButton root. No children are looked up, so bind just
 * checks for null and casts, and getRoot returns that button.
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

public final class OldFragmentExportOggApi29DriveBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  private OldFragmentExportOggApi29DriveBinding(@NonNull AppCompatButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static OldFragmentExportOggApi29DriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldFragmentExportOggApi29DriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the button itself. Attaching, when
    // requested, is done afterwards on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.old_fragment_export_ogg_api_29_drive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldFragmentExportOggApi29DriveBinding bind(@NonNull View rootView) {
    // Only null is rejected here. A non-null view of another type passes and fails with
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OldFragmentExportOggApi29DriveBinding((AppCompatButton) rootView);
  }
}
