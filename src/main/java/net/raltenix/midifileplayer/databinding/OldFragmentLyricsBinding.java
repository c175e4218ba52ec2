/*
 * Binds the old_fragment_lyrics layout, whose RelativeLayout root holds eight required views, to
 * typed fields. The inflate overloads create the tree and pass its root to bind. bind resolves
 * each child by ID and returns an instance only if all are present. Otherwise it raises a
 * NullPointerException that names the missing resource.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class OldFragmentLyricsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Spinner charsetEncodingSpinner;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final ImageButton fontSizeMinusImageButton;

  @NonNull
  public final ImageButton fontSizePlusImageButton;

  @NonNull
  public final RelativeLayout lyricsLayout;

  @NonNull
  public final RelativeLayout lyricsScrollLayout;

  @NonNull
  public final TextView noLyricsKarInfoTextView;

  @NonNull
  public final TextView noLyricsTextView;

  /**
   * Only bind calls this, after every view has been found, so none of the stored references is
   * null.
   */
  private OldFragmentLyricsBinding(@NonNull RelativeLayout rootView,
      @NonNull Spinner charsetEncodingSpinner, @NonNull LinearLayout controlLayout,
      @NonNull ImageButton fontSizeMinusImageButton, @NonNull ImageButton fontSizePlusImageButton,
      @NonNull RelativeLayout lyricsLayout, @NonNull RelativeLayout lyricsScrollLayout,
      @NonNull TextView noLyricsKarInfoTextView, @NonNull TextView noLyricsTextView) {
    this.rootView = rootView;
    this.charsetEncodingSpinner = charsetEncodingSpinner;
    this.controlLayout = controlLayout;
    this.fontSizeMinusImageButton = fontSizeMinusImageButton;
    this.fontSizePlusImageButton = fontSizePlusImageButton;
    this.lyricsLayout = lyricsLayout;
    this.lyricsScrollLayout = lyricsScrollLayout;
    this.noLyricsKarInfoTextView = noLyricsKarInfoTextView;
    this.noLyricsTextView = noLyricsTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldFragmentLyricsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldFragmentLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for the root's layout params. Attaching happens
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.old_fragment_lyrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldFragmentLyricsBinding bind(@NonNull View rootView) {
    // Each step writes its ID here before the lookup, so the code after the labeled block knows
    // which view broke out.
    int id;
    missingId: {
      id = R.id.charsetEncodingSpinner;
      // A null result skips the remaining lookups. If both font size buttons were absent, only
      // fontSizeMinusImageButton would be reported, because it is checked first.
      Spinner charsetEncodingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (charsetEncodingSpinner == null) {
        break missingId;
      }

      id = R.id.controlLayout;
      LinearLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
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

      id = R.id.lyricsLayout;
      RelativeLayout lyricsLayout = ViewBindings.findChildViewById(rootView, id);
      if (lyricsLayout == null) {
        break missingId;
      }

      id = R.id.lyricsScrollLayout;
      RelativeLayout lyricsScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (lyricsScrollLayout == null) {
        break missingId;
      }

      id = R.id.noLyricsKarInfoTextView;
      TextView noLyricsKarInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (noLyricsKarInfoTextView == null) {
        break missingId;
      }

      id = R.id.noLyricsTextView;
      TextView noLyricsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noLyricsTextView == null) {
        break missingId;
      }

      // Runs only when all eight views were found. A root that is not a RelativeLayout fails this
      // cast with ClassCastException.
      return new OldFragmentLyricsBinding((RelativeLayout) rootView, charsetEncodingSpinner,
          controlLayout, fontSizeMinusImageButton, fontSizePlusImageButton, lyricsLayout,
          lyricsScrollLayout, noLyricsKarInfoTextView, noLyricsTextView);
    }
    // Reached only through a break, with id naming the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
