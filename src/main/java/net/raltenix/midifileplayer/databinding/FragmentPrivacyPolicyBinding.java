/*
 * Binds fragment_privacy_policy, whose RelativeLayout root holds a WebView. Both inflate overloads
 * inflate the layout and pass its root to bind. bind requires the root to be a RelativeLayout and
 * a WebView to be found under it, and throws otherwise.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind fills it from the root cast, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout sequencesScrollView;

  @NonNull
  public final WebView webView;

  private FragmentPrivacyPolicyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout sequencesScrollView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.sequencesScrollView = sequencesScrollView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root instead of parent. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another class throws ClassCastException
      // before the WebView is searched for.
      RelativeLayout sequencesScrollView = (RelativeLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentPrivacyPolicyBinding((RelativeLayout) rootView, sequencesScrollView,
          webView);
    }
    // webView is the only id looked up, so it is the only name this message can carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
