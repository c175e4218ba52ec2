/*
 * Binds the guitar key layout. bind finds four required descendants under the root and wraps them,
 * with the root, in one object whose fields cannot be reassigned. inflate creates the tree and
 * then defers to bind. Any missing id stops binding with an exception naming that id.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentGuitarKeyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView noteNameTextView;

  @NonNull
  public final RelativeLayout onLayout;

  @NonNull
  public final RelativeLayout onNormalizedLayout;

  /**
   * Typed as plain View, so whatever widget carries this id is accepted without narrowing to a
   * specific class.
   */
  @NonNull
  public final View tonalLayout;

  private FragmentGuitarKeyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView noteNameTextView, @NonNull RelativeLayout onLayout,
      @NonNull RelativeLayout onNormalizedLayout, @NonNull View tonalLayout) {
    this.rootView = rootView;
    this.noteNameTextView = noteNameTextView;
    this.onLayout = onLayout;
    this.onNormalizedLayout = onNormalizedLayout;
    this.tonalLayout = tonalLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuitarKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuitarKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; parent only supplies layout params, and attachToParent true with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_guitar_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuitarKeyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it holds the id that was not found;
    // noteNameTextView is checked first and tonalLayout last.
    missingId: {
      id = R.id.noteNameTextView;
      TextView noteNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteNameTextView == null) {
        break missingId;
      }

      id = R.id.onLayout;
      RelativeLayout onLayout = ViewBindings.findChildViewById(rootView, id);
      if (onLayout == null) {
        break missingId;
      }

      id = R.id.onNormalizedLayout;
      RelativeLayout onNormalizedLayout = ViewBindings.findChildViewById(rootView, id);
      if (onNormalizedLayout == null) {
        break missingId;
      }

      id = R.id.tonalLayout;
      View tonalLayout = ViewBindings.findChildViewById(rootView, id);
      if (tonalLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup has succeeded.
      return new FragmentGuitarKeyBinding((RelativeLayout) rootView, noteNameTextView, onLayout,
          onNormalizedLayout, tonalLayout);
    }
    // Error path: converts the missing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
