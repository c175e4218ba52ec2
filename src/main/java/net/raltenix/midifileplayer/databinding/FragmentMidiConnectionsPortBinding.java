/*
 * Binds the two controls of the fragment_midi_connections_port layout, a check box and an image
 * button, under a LinearLayout root; inflate delegates to bind, which finds both by id or throws
 * with the missing id's name.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentMidiConnectionsPortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox connectCheckBox;

  @NonNull
  public final ImageButton infoButton;

  private FragmentMidiConnectionsPortBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox connectCheckBox, @NonNull ImageButton infoButton) {
    this.rootView = rootView;
    this.connectCheckBox = connectCheckBox;
    this.infoButton = infoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMidiConnectionsPortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMidiConnectionsPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_midi_connections_port, parent, false);
    // Requires a non-null parent when true; the root is added after inflation so bind receives the
    // layout root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMidiConnectionsPortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.connectCheckBox;
      CheckBox connectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (connectCheckBox == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      // Both lookups succeeded here; the cast requires the layout root to be a LinearLayout, else
      // ClassCastException.
      return new FragmentMidiConnectionsPortBinding((LinearLayout) rootView, connectCheckBox,
          infoButton);
    }
    // Example: if connectCheckBox is missing, the break happens before infoButton is looked up,
    // and the message names connectCheckBox by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
