/*
 * Binds the export-WAV drive layout, whose root view is a single AppCompatButton with no child
 * views to look up. inflate creates that button from the layout resource and bind wraps it, so
 * getRoot() returns the button itself.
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

public final class FragmentExportWavDriveBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  private FragmentExportWavDriveBinding(@NonNull AppCompatButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExportWavDriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportWavDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below attaches the button when asked.
    View root = inflater.inflate(R.layout.fragment_export_wav_drive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportWavDriveBinding bind(@NonNull View rootView) {
    // This is the only check before the cast; a root that is not an AppCompatButton throws
    // ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentExportWavDriveBinding((AppCompatButton) rootView);
  }
}
