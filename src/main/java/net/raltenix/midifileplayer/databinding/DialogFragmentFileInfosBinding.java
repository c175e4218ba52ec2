/*
 * Gives typed access to the nine TextViews of the file information dialog, whose layout root is a
 * ScrollView. Either inflate overload loads R.layout.dialog_fragment_file_infos and delegates to
 * bind. bind fetches each TextView by id, fails on the first absent one, and otherwise builds the
 * binding. The fields are final and filled once in the constructor, and getRoot exposes the
 * ScrollView.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class DialogFragmentFileInfosBinding implements ViewBinding {
  /**
   * Kept private; getRoot is its only accessor, and that method's ScrollView return type narrows
   * the View that the ViewBinding interface declares.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView durationDetailTextView;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final TextView fileLengthTextView;

  @NonNull
  public final TextView fileTracksNumberTextView;

  @NonNull
  public final TextView keySignaturesTextView;

  @NonNull
  public final TextView languageTextView;

  @NonNull
  public final TextView resolutionTextView;

  @NonNull
  public final TextView typeTextView;

  @NonNull
  public final TextView uriTextView;

  private DialogFragmentFileInfosBinding(@NonNull ScrollView rootView,
      @NonNull TextView durationDetailTextView, @NonNull TextView durationTextView,
      @NonNull TextView fileLengthTextView, @NonNull TextView fileTracksNumberTextView,
      @NonNull TextView keySignaturesTextView, @NonNull TextView languageTextView,
      @NonNull TextView resolutionTextView, @NonNull TextView typeTextView,
      @NonNull TextView uriTextView) {
    this.rootView = rootView;
    this.durationDetailTextView = durationDetailTextView;
    this.durationTextView = durationTextView;
    this.fileLengthTextView = fileLengthTextView;
    this.fileTracksNumberTextView = fileTracksNumberTextView;
    this.keySignaturesTextView = keySignaturesTextView;
    this.languageTextView = languageTextView;
    this.resolutionTextView = resolutionTextView;
    this.typeTextView = typeTextView;
    this.uriTextView = uriTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentFileInfosBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent here means the root is inflated with no parent-generated layout parameters and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFileInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_file_infos, parent, false);
    // Attaching is done by hand after inflating detached, so the caller must pass a non-null
    // parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFileInfosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, skipping
    // the remaining lookups and the construction, and the last id assigned is the one reported.
    // With the first eight views found and uriTextView absent, the break leaves id equal to
    // R.id.uriTextView.
    missingId: {
      id = R.id.durationDetailTextView;
      TextView durationDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationDetailTextView == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.fileLengthTextView;
      TextView fileLengthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileLengthTextView == null) {
        break missingId;
      }

      id = R.id.fileTracksNumberTextView;
      TextView fileTracksNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileTracksNumberTextView == null) {
        break missingId;
      }

      id = R.id.keySignaturesTextView;
      TextView keySignaturesTextView = ViewBindings.findChildViewById(rootView, id);
      if (keySignaturesTextView == null) {
        break missingId;
      }

      id = R.id.languageTextView;
      TextView languageTextView = ViewBindings.findChildViewById(rootView, id);
      if (languageTextView == null) {
        break missingId;
      }

      id = R.id.resolutionTextView;
      TextView resolutionTextView = ViewBindings.findChildViewById(rootView, id);
      if (resolutionTextView == null) {
        break missingId;
      }

      id = R.id.typeTextView;
      TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      id = R.id.uriTextView;
      TextView uriTextView = ViewBindings.findChildViewById(rootView, id);
      if (uriTextView == null) {
        break missingId;
      }

      // All nine views were found; the root is cast to ScrollView, which the layout's top element
      // must be.
      return new DialogFragmentFileInfosBinding((ScrollView) rootView, durationDetailTextView,
          durationTextView, fileLengthTextView, fileTracksNumberTextView, keySignaturesTextView,
          languageTextView, resolutionTextView, typeTextView, uriTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resolved
    // resource name, not the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
