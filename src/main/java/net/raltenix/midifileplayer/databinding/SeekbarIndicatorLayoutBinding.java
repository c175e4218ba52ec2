/*
 * Wraps the seekbar_indicator_layout tree without naming any child view. bind only rejects a null
 * root, and getRoot hands back that root as a plain View.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.raltenix.midifileplayer.R;

public final class SeekbarIndicatorLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SeekbarIndicatorLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekbarIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekbarIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seekbar_indicator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekbarIndicatorLayoutBinding bind(@NonNull View rootView) {
    // The parameter annotation is not checked at runtime, so a null root fails here instead of
    // later at getRoot's callers.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is stored as a plain View, so any root type is accepted and no cast can fail.
    return new SeekbarIndicatorLayoutBinding(rootView);
  }
}
