/*
 * Binds the presentation layout, whose LinearLayout root serves as the display layout and contains
 * two required text views. The inflate methods create the tree and call bind. bind returns the
 * binding only when both text views exist, and otherwise throws naming the first missing ID.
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

public final class PresentationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout displayLayout;

  @NonNull
  public final TextView displaySmallText;

  @NonNull
  public final TextView displayText;

  private PresentationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout displayLayout, @NonNull TextView displaySmallText,
      @NonNull TextView displayText) {
    this.rootView = rootView;
    this.displayLayout = displayLayout;
    this.displaySmallText = displaySmallText;
    this.displayText = displayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.presentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresentationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the display layout
      LinearLayout displayLayout = (LinearLayout) rootView;

      // findChildViewById searches below the root, so the two text views must be descendants of
      // it. The small text is checked first and is the one reported if both are absent.
      id = R.id.display_small_text;
      TextView displaySmallText = ViewBindings.findChildViewById(rootView, id);
      if (displaySmallText == null) {
        break missingId;
      }

      id = R.id.display_text;
      TextView displayText = ViewBindings.findChildViewById(rootView, id);
      if (displayText == null) {
        break missingId;
      }

      // displayLayout and rootView are the same object here, so getRoot and the displayLayout
      // field refer to one view.
      return new PresentationBinding((LinearLayout) rootView, displayLayout, displaySmallText,
          displayText);
    }
    // id holds whichever of the two text view IDs failed, and it is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
