/*
 * Holds typed references to the views of the fragment_select_soundfont_api_29 layout: a
 * RelativeLayout root with a directory-up row (icon, title), a files ListView and a
 * drive-selection area. Both inflate overloads inflate that layout and pass its root to bind. bind
 * looks up each child by id and either builds the holder or throws naming the first id it could
 * not find. A caller therefore gets all six views non-null or no holder at all.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentSelectSoundfontApi29Binding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind fills it by casting the view it is given to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView directoryUpIcon;

  @NonNull
  public final RelativeLayout directoryUpLayout;

  @NonNull
  public final AppCompatTextView directoryUpTitle;

  /**
   * ListView, required
   */
  @NonNull
  public final ListView filesListView;

  @NonNull
  public final LinearLayout selectDriveDrivesLayout;

  @NonNull
  public final RelativeLayout selectDriveLayout;

  private FragmentSelectSoundfontApi29Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView directoryUpIcon, @NonNull RelativeLayout directoryUpLayout,
      @NonNull AppCompatTextView directoryUpTitle, @NonNull ListView filesListView,
      @NonNull LinearLayout selectDriveDrivesLayout, @NonNull RelativeLayout selectDriveLayout) {
    this.rootView = rootView;
    this.directoryUpIcon = directoryUpIcon;
    this.directoryUpLayout = directoryUpLayout;
    this.directoryUpTitle = directoryUpTitle;
    this.filesListView = filesListView;
    this.selectDriveDrivesLayout = selectDriveDrivesLayout;
    this.selectDriveLayout = selectDriveLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectSoundfontApi29Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectSoundfontApi29Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps root as the layout's own root view, because with true inflate would
    // return the parent instead. The parent still supplies layout params, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_select_soundfont_api_29, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectSoundfontApi29Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block past the return, so control reaches the
    // throw with id holding the view that was missing. For example, if directoryUpTitle is absent,
    // the message names that id and the three later lookups never run.
    missingId: {
      id = R.id.directoryUpIcon;
      AppCompatImageView directoryUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (directoryUpIcon == null) {
        break missingId;
      }

      id = R.id.directoryUpLayout;
      RelativeLayout directoryUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (directoryUpLayout == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is resolved through net.raltenix.files_dialogs.R.
      id = net.raltenix.files_dialogs.R.id.directoryUpTitle;
      AppCompatTextView directoryUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (directoryUpTitle == null) {
        break missingId;
      }

      id = R.id.filesListView;
      ListView filesListView = ViewBindings.findChildViewById(rootView, id);
      if (filesListView == null) {
        break missingId;
      }

      id = R.id.selectDriveDrivesLayout;
      LinearLayout selectDriveDrivesLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectDriveDrivesLayout == null) {
        break missingId;
      }

      id = R.id.selectDriveLayout;
      RelativeLayout selectDriveLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectDriveLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root view is not a RelativeLayout.
      return new FragmentSelectSoundfontApi29Binding((RelativeLayout) rootView, directoryUpIcon,
          directoryUpLayout, directoryUpTitle, filesListView, selectDriveDrivesLayout,
          selectDriveLayout);
    }
    // Turns the numeric id into its package:type/name resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
