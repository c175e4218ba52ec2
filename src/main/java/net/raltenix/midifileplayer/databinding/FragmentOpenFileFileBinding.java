/*
 * Gives typed access to the five required children of the fragment_open_file_file layout under a
 * RelativeLayout root. inflate creates the tree and forwards its root to bind, which fetches each
 * child by id in a fixed order. bind builds the binding only when none is missing; otherwise it
 * throws a NullPointerException carrying the missing id's resource name.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentOpenFileFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView directoryIconImageView;

  @NonNull
  public final ImageView fileIconImageView;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final ImageButton openFileMenuImageButton;

  @NonNull
  public final TextView text;

  private FragmentOpenFileFileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView directoryIconImageView, @NonNull ImageView fileIconImageView,
      @NonNull RelativeLayout iconLayout, @NonNull ImageButton openFileMenuImageButton,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.directoryIconImageView = directoryIconImageView;
    this.fileIconImageView = fileIconImageView;
    this.iconLayout = iconLayout;
    this.openFileMenuImageButton = openFileMenuImageButton;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenFileFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree with no parent, so nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenFileFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which bind needs.
    // parent still supplies layout parameters, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_open_file_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenFileFileBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the code after the block reads the id of whichever
    // child was absent. A missing text view, the last one checked, is reported only after the
    // first four were found.
    missingId: {
      id = R.id.directoryIconImageView;
      ImageView directoryIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (directoryIconImageView == null) {
        break missingId;
      }

      id = R.id.fileIconImageView;
      ImageView fileIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (fileIconImageView == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.openFileMenuImageButton;
      ImageButton openFileMenuImageButton = ViewBindings.findChildViewById(rootView, id);
      if (openFileMenuImageButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout, the type getRoot returns.
      return new FragmentOpenFileFileBinding((RelativeLayout) rootView, directoryIconImageView,
          fileIconImageView, iconLayout, openFileMenuImageButton, text);
    }
    // Converts the int id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
