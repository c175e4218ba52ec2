/*
 * Wraps the fragment_select_soundfont_api_29_drive layout, whose root is a single AppCompatButton
 * with no looked-up children, so bind only checks for null and casts. Both inflate overloads
 * inflate the layout and pass its root to bind, attaching it to a parent first if asked.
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

public final class FragmentSelectSoundfontApi29DriveBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  private FragmentSelectSoundfontApi29DriveBinding(@NonNull AppCompatButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectSoundfontApi29DriveBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectSoundfontApi29DriveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps root as the button rather than the parent; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_soundfont_api_29_drive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectSoundfontApi29DriveBinding bind(@NonNull View rootView) {
    // Checked at runtime because @NonNull does not stop Java callers from passing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an AppCompatButton.
    return new FragmentSelectSoundfontApi29DriveBinding((AppCompatButton) rootView);
  }
}
