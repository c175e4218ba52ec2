/*
 * Binds a lyrics block layout with a RelativeLayout root and one required descendant, linesLayout.
 * inflate creates the tree, and bind checks for that child and wraps both.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentLyricsStaticBlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linesLayout;

  private FragmentLyricsStaticBlockBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linesLayout) {
    this.rootView = rootView;
    this.linesLayout = linesLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLyricsStaticBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLyricsStaticBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; passing parent lets the layout params match it, and
    // attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_lyrics_static_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLyricsStaticBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the error path below can name it if the child is absent.
      id = R.id.linesLayout;
      LinearLayout linesLayout = ViewBindings.findChildViewById(rootView, id);
      if (linesLayout == null) {
        break missingId;
      }

      // The root cast happens only after the child was found, so a missing child is reported
      // before a wrong root type.
      return new FragmentLyricsStaticBlockBinding((RelativeLayout) rootView, linesLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
