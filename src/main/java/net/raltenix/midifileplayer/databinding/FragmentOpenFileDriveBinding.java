/*
 * Wraps the fragment_open_file_drive layout, whose root is itself an AppCompatButton. No child
 * lookups are needed, so bind only checks the view and casts it, and inflate builds the tree and
 * passes its root to bind.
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

public final class FragmentOpenFileDriveBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  private FragmentOpenFileDriveBinding(@NonNull AppCompatButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenFileDriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenFileDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_open_file_drive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenFileDriveBinding bind(@NonNull View rootView) {
    // The explicit check means a null view fails here with a message naming rootView, whatever the
    // annotation says.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be an AppCompatButton; any other view type throws ClassCastException.
    return new FragmentOpenFileDriveBinding((AppCompatButton) rootView);
  }
}
