/*
 * Exposes the views of the fragment_piano layout through final fields, with the root
 * RelativeLayout also serving as mainLayout. Either inflate overload inflates the layout and calls
 * bind. bind resolves six child ids one after another and takes mainLayout from the root itself.
 * It throws a NullPointerException naming the first missing id instead of returning a partly
 * filled binding.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentPianoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Spinner channelSpinner;

  @NonNull
  public final TextView chordLabelTextView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout pianoLayout;

  @NonNull
  public final ConstraintLayout pianoMainLayout;

  @NonNull
  public final CheckBox singleOctaveCheckBox;

  @NonNull
  public final RelativeLayout topLayout;

  private FragmentPianoBinding(@NonNull RelativeLayout rootView, @NonNull Spinner channelSpinner,
      @NonNull TextView chordLabelTextView, @NonNull RelativeLayout mainLayout,
      @NonNull RelativeLayout pianoLayout, @NonNull ConstraintLayout pianoMainLayout,
      @NonNull CheckBox singleOctaveCheckBox, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.channelSpinner = channelSpinner;
    this.chordLabelTextView = chordLabelTextView;
    this.mainLayout = mainLayout;
    this.pianoLayout = pianoLayout;
    this.pianoMainLayout = pianoMainLayout;
    this.singleOctaveCheckBox = singleOctaveCheckBox;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPianoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPianoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so the returned view is the layout root itself.
    // Attachment, if requested, happens through addView with a parent that must then be non-null.
    View root = inflater.inflate(R.layout.fragment_piano, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPianoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips all remaining lookups and the constructor. The id
    // assigned just before the failed lookup is what reaches the error message.
    missingId: {
      id = R.id.channelSpinner;
      Spinner channelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (channelSpinner == null) {
        break missingId;
      }

      id = R.id.chordLabelTextView;
      TextView chordLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (chordLabelTextView == null) {
        break missingId;
      }

      // The root itself is used here instead of a lookup among its descendants. This step never
      // breaks out and leaves id untouched, though a root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.pianoLayout;
      RelativeLayout pianoLayout = ViewBindings.findChildViewById(rootView, id);
      if (pianoLayout == null) {
        break missingId;
      }

      id = R.id.pianoMainLayout;
      ConstraintLayout pianoMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (pianoMainLayout == null) {
        break missingId;
      }

      id = R.id.singleOctaveCheckBox;
      CheckBox singleOctaveCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (singleOctaveCheckBox == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as mainLayout.
      return new FragmentPianoBinding((RelativeLayout) rootView, channelSpinner, chordLabelTextView,
          mainLayout, pianoLayout, pianoMainLayout, singleOctaveCheckBox, topLayout);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
