/*
 * Binds the purchase dialog layout, whose root LinearLayout doubles as purchaseInfoMainLayout.
 * inflate loads R.layout.dialog_fragment_purchase and passes the root to bind. bind fetches three
 * buttons and a text view by id and throws on the first missing one; the main layout needs no
 * lookup.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class DialogFragmentPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton purchaseButton;

  @NonNull
  public final AppCompatButton purchaseInfoCloseButton;

  @NonNull
  public final LinearLayout purchaseInfoMainLayout;

  @NonNull
  public final TextView purchaseInfoTextView;

  @NonNull
  public final AppCompatButton settingsButton;

  /**
   * Receives the root twice, as rootView and as purchaseInfoMainLayout, so both fields refer to
   * the same LinearLayout.
   */
  private DialogFragmentPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton purchaseButton, @NonNull AppCompatButton purchaseInfoCloseButton,
      @NonNull LinearLayout purchaseInfoMainLayout, @NonNull TextView purchaseInfoTextView,
      @NonNull AppCompatButton settingsButton) {
    this.rootView = rootView;
    this.purchaseButton = purchaseButton;
    this.purchaseInfoCloseButton = purchaseInfoCloseButton;
    this.purchaseInfoMainLayout = purchaseInfoMainLayout;
    this.purchaseInfoTextView = purchaseInfoTextView;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; when attachToParent is true the addView below attaches it, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPurchaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id first, so a break leaves the failing id for the message. If
    // purchaseInfoTextView is absent, the two button lookups succeed, the root cast runs, and the
    // reported id is R.id.purchaseInfoTextView.
    missingId: {
      id = R.id.purchaseButton;
      AppCompatButton purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.purchaseInfoCloseButton;
      AppCompatButton purchaseInfoCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInfoCloseButton == null) {
        break missingId;
      }

      // The main layout is the root itself, so it is taken by cast rather than searched for and
      // cannot cause a break; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout purchaseInfoMainLayout = (LinearLayout) rootView;

      id = R.id.purchaseInfoTextView;
      TextView purchaseInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInfoTextView == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      AppCompatButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      return new DialogFragmentPurchaseBinding((LinearLayout) rootView, purchaseButton,
          purchaseInfoCloseButton, purchaseInfoMainLayout, purchaseInfoTextView, settingsButton);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
