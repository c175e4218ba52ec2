/*
 * Binds fragment_select_intern_soundfont_file: a RelativeLayout root with file and folder images,
 * an icon layout, a menu button and a title text view. Both inflate overloads inflate the layout
 * and pass its root to bind. bind checks the five child ids in field order. It returns the binding
 * only when all exist, and otherwise throws, naming the first absent id.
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

public final class FragmentSelectInternSoundfontFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * fileImage and folderImage share the type ImageView and sit next to each other in the
   * constructor, so swapping them there still compiles but binds each field to the other's view.
   */
  @NonNull
  public final ImageView fileImage;

  @NonNull
  public final ImageView folderImage;

  /**
   * The only field found by the files_dialogs module's id rather than this app's R.
   */
  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final ImageButton menuImageButton;

  @NonNull
  public final TextView titleTextView;

  private FragmentSelectInternSoundfontFileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fileImage, @NonNull ImageView folderImage,
      @NonNull RelativeLayout iconLayout, @NonNull ImageButton menuImageButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.fileImage = fileImage;
    this.folderImage = folderImage;
    this.iconLayout = iconLayout;
    this.menuImageButton = menuImageButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectInternSoundfontFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectInternSoundfontFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root rather than parent. A non-null parent still
    // supplies its layout parameters.
    View root = inflater.inflate(R.layout.fragment_select_intern_soundfont_file, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectInternSoundfontFileBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.fileImage;
      ImageView fileImage = ViewBindings.findChildViewById(rootView, id);
      if (fileImage == null) {
        break missingId;
      }

      id = R.id.folderImage;
      ImageView folderImage = ViewBindings.findChildViewById(rootView, id);
      if (folderImage == null) {
        break missingId;
      }

      // Only a view carrying this files_dialogs id matches, so the layout must assign that id to
      // the icon container.
      id = net.raltenix.files_dialogs.R.id.iconLayout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.menuImageButton;
      ImageButton menuImageButton = ViewBindings.findChildViewById(rootView, id);
      if (menuImageButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast comes after all five lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only once every child has been found.
      return new FragmentSelectInternSoundfontFileBinding((RelativeLayout) rootView, fileImage,
          folderImage, iconLayout, menuImageButton, titleTextView);
    }
    // For example, if menuImageButton is absent, id is R.id.menuImageButton, and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
