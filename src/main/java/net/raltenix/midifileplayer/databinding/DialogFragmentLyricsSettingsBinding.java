/*
 * Maps the lyrics settings dialog layout onto typed fields. The inflate methods build
 * R.layout.dialog_fragment_lyrics_settings and pass its root to bind. bind requires eight
 * descendants (a button, a spinner, two image buttons, two text views, an image view and an inner
 * LinearLayout) before calling the private constructor. Lookup order matters only for error
 * reporting, since the first missing id stops the search.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class DialogFragmentLyricsSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Spinner charsetEncodingSpinner;

  @NonNull
  public final ImageButton fontSizeMinusImageButton;

  @NonNull
  public final ImageButton fontSizePlusImageButton;

  @NonNull
  public final TextView fontSizeTextView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final TextView text;

  /**
   * Assigns the found views unchanged; the root is stored separately from settingsLayout, which is
   * a descendant found by id.
   */
  private DialogFragmentLyricsSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull Spinner charsetEncodingSpinner,
      @NonNull ImageButton fontSizeMinusImageButton, @NonNull ImageButton fontSizePlusImageButton,
      @NonNull TextView fontSizeTextView, @NonNull ImageView image,
      @NonNull LinearLayout settingsLayout, @NonNull TextView text) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.charsetEncodingSpinner = charsetEncodingSpinner;
    this.fontSizeMinusImageButton = fontSizeMinusImageButton;
    this.fontSizePlusImageButton = fontSizePlusImageButton;
    this.fontSizeTextView = fontSizeTextView;
    this.image = image;
    this.settingsLayout = settingsLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLyricsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLyricsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the inflater can create matching layout
    // parameters without adding the view; the addView below then attaches it only when requested.
    View root = inflater.inflate(R.layout.dialog_fragment_lyrics_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLyricsSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup assigns id first, and a null result breaks out of the block, leaving id at that
    // view's id. For instance, if the spinner is missing, the cancel button check passes, id
    // becomes R.id.charsetEncodingSpinner, and the font size and later lookups never run.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.charsetEncodingSpinner;
      Spinner charsetEncodingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (charsetEncodingSpinner == null) {
        break missingId;
      }

      id = R.id.fontSizeMinusImageButton;
      ImageButton fontSizeMinusImageButton = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeMinusImageButton == null) {
        break missingId;
      }

      id = R.id.fontSizePlusImageButton;
      ImageButton fontSizePlusImageButton = ViewBindings.findChildViewById(rootView, id);
      if (fontSizePlusImageButton == null) {
        break missingId;
      }

      id = R.id.fontSizeTextView;
      TextView fontSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeTextView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.settingsLayout;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      // This id constant comes from the androidx.media R class rather than the app's R; the search
      // is still done in this layout's tree.
      id = androidx.media.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new DialogFragmentLyricsSettingsBinding((LinearLayout) rootView, cancelButton,
          charsetEncodingSpinner, fontSizeMinusImageButton, fontSizePlusImageButton,
          fontSizeTextView, image, settingsLayout, text);
    }
    // Resolves the failing id to its resource name so the exception message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
