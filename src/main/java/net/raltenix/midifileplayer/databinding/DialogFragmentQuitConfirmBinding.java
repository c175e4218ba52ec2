/*
 * Gives typed access to the quit confirmation dialog: two buttons, a checkbox, an image and a text
 * view inside a LinearLayout root. inflate loads R.layout.dialog_fragment_quit_confirm and defers
 * to bind, which requires all five views and otherwise throws, naming the first missing one.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class DialogFragmentQuitConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button okButton;

  @NonNull
  public final CheckBox rememberCheckBox;

  @NonNull
  public final TextView text;

  /**
   * Only bind constructs instances, after every lookup has succeeded.
   */
  private DialogFragmentQuitConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull ImageView image, @NonNull Button okButton,
      @NonNull CheckBox rememberCheckBox, @NonNull TextView text) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.image = image;
    this.okButton = okButton;
    this.rememberCheckBox = rememberCheckBox;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentQuitConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentQuitConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout parameters here; attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_quit_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentQuitConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup so the throw after the block can name it. For example, with
    // okButton missing, cancelButton and image pass and id stays R.id.okButton.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.rememberCheckBox;
      CheckBox rememberCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberCheckBox == null) {
        break missingId;
      }

      // The text view's id constant is taken from androidx.media.R, not from the app's R class.
      id = androidx.media.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // All five views were found; the cast needs the root to be a LinearLayout.
      return new DialogFragmentQuitConfirmBinding((LinearLayout) rootView, cancelButton, image,
          okButton, rememberCheckBox, text);
    }
    // Reported as a NullPointerException carrying the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
