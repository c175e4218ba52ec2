/*
 * Holds typed references to the MIDI outputs settings dialog: a close button, four switches, an
 * inner LinearLayout and a ScrollView, all under a LinearLayout root. inflate loads
 * R.layout.dialog_fragment_midi_outputs_settings and calls bind. bind looks up all seven views by
 * id, throws at the first one absent, and only then constructs the binding. Callers can therefore
 * read and set the switches through the public fields without null checks.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class DialogFragmentMidiOutputsSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Switch sendExpandedEventsSwitch;

  @NonNull
  public final Switch sendMidiControlChangeEventsSwitch;

  @NonNull
  public final Switch sendMidiNoteEventsSwitch;

  @NonNull
  public final Switch sendMidiProgramChangeEventsSwitch;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final ScrollView settingsScrollView;

  /**
   * Invoked only from bind with views already verified; it stores the references without copying
   * or further checks.
   */
  private DialogFragmentMidiOutputsSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button closeButton, @NonNull Switch sendExpandedEventsSwitch,
      @NonNull Switch sendMidiControlChangeEventsSwitch, @NonNull Switch sendMidiNoteEventsSwitch,
      @NonNull Switch sendMidiProgramChangeEventsSwitch, @NonNull LinearLayout settingsLayout,
      @NonNull ScrollView settingsScrollView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.sendExpandedEventsSwitch = sendExpandedEventsSwitch;
    this.sendMidiControlChangeEventsSwitch = sendMidiControlChangeEventsSwitch;
    this.sendMidiNoteEventsSwitch = sendMidiNoteEventsSwitch;
    this.sendMidiProgramChangeEventsSwitch = sendMidiProgramChangeEventsSwitch;
    this.settingsLayout = settingsLayout;
    this.settingsScrollView = settingsScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMidiOutputsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller is left to attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMidiOutputsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_midi_outputs_settings, parent, false);
    // Attachment is separate from inflation: with attachToParent true the parent must not be null,
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMidiOutputsSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break below targets this label, and leaving the block by break skips the constructor
    // call and falls through to the throw. Because id is set before each lookup, if only
    // settingsScrollView is missing, six lookups succeed and the message names settingsScrollView.
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.sendExpandedEventsSwitch;
      Switch sendExpandedEventsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sendExpandedEventsSwitch == null) {
        break missingId;
      }

      id = R.id.sendMidiControlChangeEventsSwitch;
      Switch sendMidiControlChangeEventsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sendMidiControlChangeEventsSwitch == null) {
        break missingId;
      }

      id = R.id.sendMidiNoteEventsSwitch;
      Switch sendMidiNoteEventsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sendMidiNoteEventsSwitch == null) {
        break missingId;
      }

      id = R.id.sendMidiProgramChangeEventsSwitch;
      Switch sendMidiProgramChangeEventsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sendMidiProgramChangeEventsSwitch == null) {
        break missingId;
      }

      id = R.id.settingsLayout;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.settingsScrollView;
      ScrollView settingsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (settingsScrollView == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned views; the root must be a LinearLayout for
      // the cast to succeed.
      return new DialogFragmentMidiOutputsSettingsBinding((LinearLayout) rootView, closeButton,
          sendExpandedEventsSwitch, sendMidiControlChangeEventsSwitch, sendMidiNoteEventsSwitch,
          sendMidiProgramChangeEventsSwitch, settingsLayout, settingsScrollView);
    }
    // The resource name, not the integer id, goes into the message so a missing view can be
    // located in the layout file by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
