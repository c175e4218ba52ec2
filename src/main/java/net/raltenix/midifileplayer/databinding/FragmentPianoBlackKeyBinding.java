/*
 * Binds the fragment_piano_black_key layout: a RelativeLayout root holding three required views
 * reached through final fields. inflate builds the tree and calls bind. bind finds
 * clickableLayout, noteNameTextView and secondBackgroundLayout in that order, and throws a
 * NullPointerException with the resource name of the first one missing.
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

public final class FragmentPianoBlackKeyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout clickableLayout;

  @NonNull
  public final TextView noteNameTextView;

  @NonNull
  public final RelativeLayout secondBackgroundLayout;

  private FragmentPianoBlackKeyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clickableLayout, @NonNull TextView noteNameTextView,
      @NonNull RelativeLayout secondBackgroundLayout) {
    this.rootView = rootView;
    this.clickableLayout = clickableLayout;
    this.noteNameTextView = noteNameTextView;
    this.secondBackgroundLayout = secondBackgroundLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPianoBlackKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPianoBlackKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which is what bind must
    // receive; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_piano_black_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPianoBlackKeyBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: since id is set just before each search, the message names
    // the earliest absent id in this sequence when several are missing.
    missingId: {
      id = R.id.clickableLayout;
      RelativeLayout clickableLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickableLayout == null) {
        break missingId;
      }

      id = R.id.noteNameTextView;
      TextView noteNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteNameTextView == null) {
        break missingId;
      }

      id = R.id.secondBackgroundLayout;
      RelativeLayout secondBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondBackgroundLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new FragmentPianoBlackKeyBinding((RelativeLayout) rootView, clickableLayout,
          noteNameTextView, secondBackgroundLayout);
    }
    // Builds the message from the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
