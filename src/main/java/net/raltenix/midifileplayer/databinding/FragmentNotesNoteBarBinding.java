/*
 * Gives typed access to the fragment_notes_note_bar layout: four text views and two linear layouts
 * under a LinearLayout root. inflate builds the tree and passes it to bind, which resolves each
 * child by id in order. bind then either throws naming the first missing id or builds the binding.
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

public final class FragmentNotesNoteBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noteChartOffTextView;

  @NonNull
  public final TextView noteChartOnTextView;

  @NonNull
  public final TextView noteNameOnTextView;

  @NonNull
  public final TextView noteNameTextView;

  /**
   * R.id.onLayout, R.id.tonalLayout and R.id.noteNameTextView are also looked up by
   * FragmentNotesKeyBinding; each lookup searches only below the root it is given, so the two
   * layouts do not interfere.
   */
  @NonNull
  public final LinearLayout onLayout;

  @NonNull
  public final LinearLayout tonalLayout;

  private FragmentNotesNoteBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noteChartOffTextView, @NonNull TextView noteChartOnTextView,
      @NonNull TextView noteNameOnTextView, @NonNull TextView noteNameTextView,
      @NonNull LinearLayout onLayout, @NonNull LinearLayout tonalLayout) {
    this.rootView = rootView;
    this.noteChartOffTextView = noteChartOffTextView;
    this.noteChartOnTextView = noteChartOnTextView;
    this.noteNameOnTextView = noteNameOnTextView;
    this.noteNameTextView = noteNameTextView;
    this.onLayout = onLayout;
    this.tonalLayout = tonalLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotesNoteBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and no container is available to build
    // its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotesNoteBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching, when asked,
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notes_note_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotesNoteBarBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early keeps in id the value stored just before the failed lookup.
    missingId: {
      id = R.id.noteChartOffTextView;
      TextView noteChartOffTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteChartOffTextView == null) {
        break missingId;
      }

      id = R.id.noteChartOnTextView;
      TextView noteChartOnTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteChartOnTextView == null) {
        break missingId;
      }

      id = R.id.noteNameOnTextView;
      TextView noteNameOnTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteNameOnTextView == null) {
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

      // All six lookups succeeded; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new FragmentNotesNoteBarBinding((LinearLayout) rootView, noteChartOffTextView,
          noteChartOnTextView, noteNameOnTextView, noteNameTextView, onLayout, tonalLayout);
    }
    // Example: if noteNameOnTextView is absent, the two chart text views are found first, id holds
    // R.id.noteNameOnTextView, and the message names it as package:id/noteNameOnTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
