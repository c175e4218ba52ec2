/*
 * Wraps the view tree of the fragment_open_file layout so callers reach its six required child
 * views through typed final fields. Either inflate overload builds the tree from the layout
 * resource and passes its root to bind. bind searches for each id in turn and constructs the
 * object only once every view is found. A missing view ends in a NullPointerException naming the
 * first absent id, so an instance never holds a null field.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentOpenFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView directoryUpIcon;

  @NonNull
  public final RelativeLayout directoryUpLayout;

  @NonNull
  public final AppCompatTextView directoryUpTitle;

  @NonNull
  public final RecyclerView filesRecyclerView;

  @NonNull
  public final LinearLayout selectDriveDrivesLayout;

  @NonNull
  public final RelativeLayout selectDriveLayout;

  private FragmentOpenFileBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView directoryUpIcon, @NonNull RelativeLayout directoryUpLayout,
      @NonNull AppCompatTextView directoryUpTitle, @NonNull RecyclerView filesRecyclerView,
      @NonNull LinearLayout selectDriveDrivesLayout, @NonNull RelativeLayout selectDriveLayout) {
    this.rootView = rootView;
    this.directoryUpIcon = directoryUpIcon;
    this.directoryUpLayout = directoryUpLayout;
    this.directoryUpTitle = directoryUpTitle;
    this.filesRecyclerView = filesRecyclerView;
    this.selectDriveDrivesLayout = selectDriveDrivesLayout;
    this.selectDriveLayout = selectDriveLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the call return the layout root rather than parent, and
    // parent only supplies layout parameters. If attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.fragment_open_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenFileBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the first view not found. For
    // example, if directoryUpIcon exists but directoryUpLayout does not, id ends as
    // R.id.directoryUpLayout and the later lookups are skipped.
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

      id = R.id.directoryUpTitle;
      AppCompatTextView directoryUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (directoryUpTitle == null) {
        break missingId;
      }

      id = R.id.filesRecyclerView;
      RecyclerView filesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filesRecyclerView == null) {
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

      // Reached only when all six lookups succeeded; the cast requires rootView to be a
      // RelativeLayout.
      return new FragmentOpenFileBinding((RelativeLayout) rootView, directoryUpIcon,
          directoryUpLayout, directoryUpTitle, filesRecyclerView, selectDriveDrivesLayout,
          selectDriveLayout);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
