/*
 * Gives typed access to the fragment_notes layout: two spinners, the played notes and chord texts,
 * a key image, and the counter containers. inflate builds the tree and passes its root to bind,
 * which resolves eight required children by id. bind then either throws naming the first missing
 * one or builds the binding with a RelativeLayout root. References are final and set only in the
 * private constructor.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentNotesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Spinner channelSpinner;

  @NonNull
  public final TextView inputPlayedChordTextView;

  @NonNull
  public final TextView inputPlayedNotesTextView;

  @NonNull
  public final ImageView keyImageView;

  @NonNull
  public final Spinner keySpinner;

  @NonNull
  public final LinearLayout notesCountersLayout;

  @NonNull
  public final RelativeLayout notesCountersMainLayout;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Private, so every instance comes from bind and every argument has already been checked for
   * null.
   */
  private FragmentNotesBinding(@NonNull RelativeLayout rootView, @NonNull Spinner channelSpinner,
      @NonNull TextView inputPlayedChordTextView, @NonNull TextView inputPlayedNotesTextView,
      @NonNull ImageView keyImageView, @NonNull Spinner keySpinner,
      @NonNull LinearLayout notesCountersLayout,
      @NonNull RelativeLayout notesCountersMainLayout, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.channelSpinner = channelSpinner;
    this.inputPlayedChordTextView = inputPlayedChordTextView;
    this.inputPlayedNotesTextView = inputPlayedNotesTextView;
    this.keyImageView = keyImageView;
    this.keySpinner = keySpinner;
    this.notesCountersLayout = notesCountersLayout;
    this.notesCountersMainLayout = notesCountersMainLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; attaching is a separate step so
    // that bind always gets the layout root.
    View root = inflater.inflate(R.layout.fragment_notes, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left at the first failed lookup with id still holding that view's id;
    // nothing after it is looked up.
    missingId: {
      id = R.id.channelSpinner;
      // Typing the local as Spinner casts the found view, so a view with this id but a different
      // class throws ClassCastException instead of reaching the missing-id message.
      Spinner channelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (channelSpinner == null) {
        break missingId;
      }

      id = R.id.inputPlayedChordTextView;
      TextView inputPlayedChordTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputPlayedChordTextView == null) {
        break missingId;
      }

      id = R.id.inputPlayedNotesTextView;
      TextView inputPlayedNotesTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputPlayedNotesTextView == null) {
        break missingId;
      }

      id = R.id.keyImageView;
      ImageView keyImageView = ViewBindings.findChildViewById(rootView, id);
      if (keyImageView == null) {
        break missingId;
      }

      id = R.id.keySpinner;
      Spinner keySpinner = ViewBindings.findChildViewById(rootView, id);
      if (keySpinner == null) {
        break missingId;
      }

      id = R.id.notesCountersLayout;
      LinearLayout notesCountersLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesCountersLayout == null) {
        break missingId;
      }

      id = R.id.notesCountersMainLayout;
      RelativeLayout notesCountersMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesCountersMainLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only if all eight lookups found a view; a layout root other than RelativeLayout
      // fails this cast.
      return new FragmentNotesBinding((RelativeLayout) rootView, channelSpinner,
          inputPlayedChordTextView, inputPlayedNotesTextView, keyImageView, keySpinner,
          notesCountersLayout, notesCountersMainLayout, topLayout);
    }
    // Example: if only topLayout is missing, the seven earlier lookups succeed, id holds
    // R.id.topLayout, and the message ends with a name of the form package:id/topLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
