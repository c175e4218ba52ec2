/*
 * Binds the guitar fragment layout to typed view references. inflate builds the view tree, then
 * bind looks up six required descendants by id and stops at the first one it cannot find. The
 * result holds the root plus those views for callers to use directly. Both inflate overloads end
 * in bind, so a binding obtained either way has every field set.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentGuitarBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the passed view to RelativeLayout, so a layout with
   * another root type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Spinner channelSpinner;

  @NonNull
  public final LinearLayout guitarLayout;

  @NonNull
  public final ConstraintLayout guitarMainLayout;

  @NonNull
  public final TextView inputPlayedChordTextView;

  @NonNull
  public final TextView inputPlayedNotesTextView;

  @NonNull
  public final RelativeLayout topLayout;

  private FragmentGuitarBinding(@NonNull RelativeLayout rootView, @NonNull Spinner channelSpinner,
      @NonNull LinearLayout guitarLayout, @NonNull ConstraintLayout guitarMainLayout,
      @NonNull TextView inputPlayedChordTextView, @NonNull TextView inputPlayedNotesTextView,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.channelSpinner = channelSpinner;
    this.guitarLayout = guitarLayout;
    this.guitarMainLayout = guitarMainLayout;
    this.inputPlayedChordTextView = inputPlayedChordTextView;
    this.inputPlayedNotesTextView = inputPlayedNotesTextView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuitarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the inflated root gets no layout params from a parent and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuitarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only lets it build layout params suited to that
    // parent, and attaching is done by hand below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_guitar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuitarBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break out of this labeled block leaves id
    // naming the first view not found. The lookup order decides which id the error reports when
    // several are missing.
    missingId: {
      id = R.id.channelSpinner;
      Spinner channelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (channelSpinner == null) {
        break missingId;
      }

      id = R.id.guitarLayout;
      LinearLayout guitarLayout = ViewBindings.findChildViewById(rootView, id);
      if (guitarLayout == null) {
        break missingId;
      }

      id = R.id.guitarMainLayout;
      ConstraintLayout guitarMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (guitarMainLayout == null) {
        break missingId;
      }

      id = R.id.inputPlayedChordTextView;
      TextView inputPlayedChordTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputPlayedChordTextView == null) {
        break missingId;
      }

      id = R.id.inputPlayedNotesTextView;
      TextView inputPlayedNotesTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputPlayedNotesTextView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views.
      return new FragmentGuitarBinding((RelativeLayout) rootView, channelSpinner, guitarLayout,
          guitarMainLayout, inputPlayedChordTextView, inputPlayedNotesTextView, topLayout);
    }
    // getResourceName turns the numeric id into its resource name for the message, and the failure
    // is thrown rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
