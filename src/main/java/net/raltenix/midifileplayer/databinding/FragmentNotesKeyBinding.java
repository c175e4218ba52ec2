/*
 * Binds the four required children of the fragment_notes_key layout under a RelativeLayout root;
 * inflate builds the tree and delegates to bind, which finds each child by id or throws naming the
 * first absent one.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentNotesKeyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any element class with this id satisfies bind.
   */
  @NonNull
  public final View inKeySignatureView;

  @NonNull
  public final TextView noteNameTextView;

  @NonNull
  public final LinearLayout onLayout;

  @NonNull
  public final LinearLayout tonalLayout;

  private FragmentNotesKeyBinding(@NonNull RelativeLayout rootView,
      @NonNull View inKeySignatureView, @NonNull TextView noteNameTextView,
      @NonNull LinearLayout onLayout, @NonNull LinearLayout tonalLayout) {
    this.rootView = rootView;
    this.inKeySignatureView = inKeySignatureView;
    this.noteNameTextView = noteNameTextView;
    this.onLayout = onLayout;
    this.tonalLayout = tonalLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotesKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotesKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches afterwards, so bind receives the layout root;
    // a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notes_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotesKeyBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the first id whose lookup returned null, since each id is stored before
    // its lookup.
    missingId: {
      id = R.id.inKeySignatureView;
      View inKeySignatureView = ViewBindings.findChildViewById(rootView, id);
      if (inKeySignatureView == null) {
        break missingId;
      }

      id = R.id.noteNameTextView;
      TextView noteNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteNameTextView == null) {
        break missingId;
      }

      id = R.id.onLayout;
      LinearLayout onLayout = ViewBindings.findChildViewById(rootView, id);
      if (onLayout == null) {
        break missingId;
      }

      id = R.id.tonalLayout;
      LinearLayout tonalLayout = ViewBindings.findChildViewById(rootView, id);
      if (tonalLayout == null) {
        break missingId;
      }

      // All four children were found here; the root must be a RelativeLayout for the cast to pass.
      return new FragmentNotesKeyBinding((RelativeLayout) rootView, inKeySignatureView,
          noteNameTextView, onLayout, tonalLayout);
    }
    // Example: if tonalLayout is absent, the first three lookups succeed and the message ends with
    // a name of the form package:id/tonalLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
