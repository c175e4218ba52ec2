/*
 * Binds the old_fragment_lyrics_syllabe layout, a LinearLayout root with one required text view.
 * The inflate overloads end in bind, and bind either returns a binding holding both views or
 * throws naming the missing ID.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class OldFragmentLyricsSyllabeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTextView;

  private OldFragmentLyricsSyllabeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textTextView) {
    this.rootView = rootView;
    this.textTextView = textTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldFragmentLyricsSyllabeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldFragmentLyricsSyllabeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.old_fragment_lyrics_syllabe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldFragmentLyricsSyllabeBinding bind(@NonNull View rootView) {
    // With a single lookup the labeled block still gives one exit path. A break carries the ID to
    // the error below.
    int id;
    missingId: {
      id = R.id.textTextView;
      // Returns null when no view under the root has textTextView's ID, and that null leads to the
      // exception after the block.
      TextView textTextView = ViewBindings.findChildViewById(rootView, id);
      if (textTextView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a LinearLayout.
      return new OldFragmentLyricsSyllabeBinding((LinearLayout) rootView, textTextView);
    }
    // Turns the unresolved ID into its resource name, so the exception names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
