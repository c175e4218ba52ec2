/*
 * Wraps the bar layout by inflating it with a RelativeLayout root and resolving its one text view,
 * so callers reach both through typed fields instead of repeated id lookups. Both inflate
 * overloads pass their result to bind, and bind fails with the missing view's resource name when
 * the text view is absent.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

/** @noinspection ALL*/
public final class FragmentStatsBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView barNumberTextView;

  private FragmentStatsBarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView barNumberTextView) {
    this.rootView = rootView;
    this.barNumberTextView = barNumberTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatsBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters without adding
    // the view; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_stats_bar, parent, false);
    // Setting attachToParent requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatsBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.barNumberTextView;
      TextView barNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (barNumberTextView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout; any other type throws
      // ClassCastException here.
      return new FragmentStatsBarBinding((RelativeLayout) rootView, barNumberTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
