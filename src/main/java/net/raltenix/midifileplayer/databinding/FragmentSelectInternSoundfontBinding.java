/*
 * Binds fragment_select_intern_soundfont, whose LinearLayout root holds a RecyclerView and a
 * directoryUp group made of a layout, an icon and a title. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up the four child ids in field order. It builds the
 * binding only if all four are found, and otherwise throws, naming the first absent id.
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

/**
 * Holds the views of fragment_select_intern_soundfont. One of its ids comes from the files_dialogs
 * module's R class, not this app's.
 */
public final class FragmentSelectInternSoundfontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView barsRecyclerView;

  /**
   * Must be an AppCompatImageView or a subclass, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView directoryUpIcon;

  @NonNull
  public final RelativeLayout directoryUpLayout;

  /**
   * Must be an AppCompatTextView or a subclass, for the same reason as directoryUpIcon.
   */
  @NonNull
  public final AppCompatTextView directoryUpTitle;

  private FragmentSelectInternSoundfontBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView barsRecyclerView, @NonNull AppCompatImageView directoryUpIcon,
      @NonNull RelativeLayout directoryUpLayout, @NonNull AppCompatTextView directoryUpTitle) {
    this.rootView = rootView;
    this.barsRecyclerView = barsRecyclerView;
    this.directoryUpIcon = directoryUpIcon;
    this.directoryUpLayout = directoryUpLayout;
    this.directoryUpTitle = directoryUpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectInternSoundfontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectInternSoundfontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root rather than parent. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_select_intern_soundfont, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectInternSoundfontBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.barsRecyclerView;
      RecyclerView barsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (barsRecyclerView == null) {
        break missingId;
      }

      // The icon and layout ids come from this app's R, unlike the title's below.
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

      // The lookup matches only a view whose id equals this files_dialogs constant, so the layout
      // must give the title that id. The failure message resolves it through rootView's resources
      // like the other ids.
      id = net.raltenix.files_dialogs.R.id.directoryUpTitle;
      AppCompatTextView directoryUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (directoryUpTitle == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view error.
      return new FragmentSelectInternSoundfontBinding((LinearLayout) rootView, barsRecyclerView,
          directoryUpIcon, directoryUpLayout, directoryUpTitle);
    }
    // id is the id of the lookup that returned null, turned into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
