/*
 * Binds a layout whose root is a LinearLayout and which exposes no child views, so the binding
 * only wraps the root; inflate builds the tree and bind casts it.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.raltenix.midifileplayer.R;

public final class FragmentGuitarStringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentGuitarStringBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuitarStringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuitarStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only informs layout params and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_guitar_string, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuitarStringBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root would pass the cast below and yield a binding holding
    // null. A non-LinearLayout root throws ClassCastException at that cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentGuitarStringBinding((LinearLayout) rootView);
  }
}
