/*
 * Binds a lyrics line layout with a LinearLayout root holding one required descendant,
 * syllablesLayout. inflate builds the tree, and bind finds the child and wraps it with the root.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentLyricsStaticLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout syllablesLayout;

  private FragmentLyricsStaticLineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout syllablesLayout) {
    this.rootView = rootView;
    this.syllablesLayout = syllablesLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLyricsStaticLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLyricsStaticLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; parent only informs layout params, and attaching by hand
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lyrics_static_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLyricsStaticLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is assigned first so that a failed lookup leaves it ready for the error message.
      id = R.id.syllablesLayout;
      LinearLayout syllablesLayout = ViewBindings.findChildViewById(rootView, id);
      if (syllablesLayout == null) {
        break missingId;
      }

      return new FragmentLyricsStaticLineBinding((LinearLayout) rootView, syllablesLayout);
    }
    // Converts the numeric id to its resource name and throws instead of returning a binding with
    // a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
