/*
 * Gives typed access to the input and output areas of the fragment_midi_connections layout.
 * inflate builds the tree and calls bind, which checks five required children in turn. bind then
 * either throws with the first missing id's resource name or stores the children and the root in
 * final fields.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

/**
 * Binding for fragment_midi_connections. Unlike most bindings here, its root is kept as a
 * plain View, so bind accepts a layout whose root is any view type.
 */
public final class FragmentMidiConnectionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout midiInputsLayout;

  @NonNull
  public final TextView midiInputsTextView;

  @NonNull
  public final LinearLayout midiOutputsLayout;

  @NonNull
  public final CardView midiOutputsMainLayout;

  @NonNull
  public final ImageButton outputSettingsImageButton;

  private FragmentMidiConnectionsBinding(@NonNull View rootView,
      @NonNull LinearLayout midiInputsLayout, @NonNull TextView midiInputsTextView,
      @NonNull LinearLayout midiOutputsLayout, @NonNull CardView midiOutputsMainLayout,
      @NonNull ImageButton outputSettingsImageButton) {
    this.rootView = rootView;
    this.midiInputsLayout = midiInputsLayout;
    this.midiInputsTextView = midiInputsTextView;
    this.midiOutputsLayout = midiOutputsLayout;
    this.midiOutputsMainLayout = midiOutputsMainLayout;
    this.outputSettingsImageButton = outputSettingsImageButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMidiConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMidiConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back; a non-null parent only
    // contributes layout parameters until addView attaches the root below, which needs that parent
    // to be non-null.
    View root = inflater.inflate(R.layout.fragment_midi_connections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMidiConnectionsBinding bind(@NonNull View rootView) {
    int id;
    // Because id is written before every lookup, a break leaves it on the first child not found,
    // and later lookups are never attempted.
    missingId: {
      id = R.id.midiInputsLayout;
      LinearLayout midiInputsLayout = ViewBindings.findChildViewById(rootView, id);
      if (midiInputsLayout == null) {
        break missingId;
      }

      id = R.id.midiInputsTextView;
      TextView midiInputsTextView = ViewBindings.findChildViewById(rootView, id);
      if (midiInputsTextView == null) {
        break missingId;
      }

      id = R.id.midiOutputsLayout;
      LinearLayout midiOutputsLayout = ViewBindings.findChildViewById(rootView, id);
      if (midiOutputsLayout == null) {
        break missingId;
      }

      id = R.id.midiOutputsMainLayout;
      // The CardView local casts the found view, so an element with this id but of another class
      // raises ClassCastException rather than the missing-id error.
      CardView midiOutputsMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (midiOutputsMainLayout == null) {
        break missingId;
      }

      id = R.id.outputSettingsImageButton;
      ImageButton outputSettingsImageButton = ViewBindings.findChildViewById(rootView, id);
      if (outputSettingsImageButton == null) {
        break missingId;
      }

      // Reaching here means all five children were found; the root goes in uncast.
      return new FragmentMidiConnectionsBinding(rootView, midiInputsLayout, midiInputsTextView,
          midiOutputsLayout, midiOutputsMainLayout, outputSettingsImageButton);
    }
    // Example: with outputSettingsImageButton absent, the four earlier lookups succeed and the
    // message names the id as package:id/outputSettingsImageButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
