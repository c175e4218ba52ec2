/*
 * Binds one channel-program list row: inflate builds R.layout.adapter_item_channel_program, and
 * bind finds the bank, label and sound-font text views and an image view inside the root
 * RelativeLayout. The holder keeps final references, so a caller can bind a row view once and
 * reuse the fields rather than search the tree again.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class AdapterItemChannelProgramBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView channelProgramBankTextView;

  @NonNull
  public final TextView channelProgramLabelTextView;

  @NonNull
  public final ImageView channelProgramSelectedImageView;

  @NonNull
  public final TextView channelProgramSoundFontTextView;

  private AdapterItemChannelProgramBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView channelProgramBankTextView, @NonNull TextView channelProgramLabelTextView,
      @NonNull ImageView channelProgramSelectedImageView,
      @NonNull TextView channelProgramSoundFontTextView) {
    this.rootView = rootView;
    this.channelProgramBankTextView = channelProgramBankTextView;
    this.channelProgramLabelTextView = channelProgramLabelTextView;
    this.channelProgramSelectedImageView = channelProgramSelectedImageView;
    this.channelProgramSoundFontTextView = channelProgramSoundFontTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemChannelProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // With the null parent used here, LayoutInflater has no parent to resolve the root's layout_*
    // attributes against, so they are dropped. A row placed in a list keeps them only through the
    // three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemChannelProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_channel_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemChannelProgramBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bank, label, selected image, sound font. id is set before each one,
    // so a break reports the first that is missing.
    missingId: {
      id = R.id.channelProgramBankTextView;
      TextView channelProgramBankTextView = ViewBindings.findChildViewById(rootView, id);
      if (channelProgramBankTextView == null) {
        break missingId;
      }

      id = R.id.channelProgramLabelTextView;
      TextView channelProgramLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (channelProgramLabelTextView == null) {
        break missingId;
      }

      id = R.id.channelProgramSelectedImageView;
      ImageView channelProgramSelectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (channelProgramSelectedImageView == null) {
        break missingId;
      }

      id = R.id.channelProgramSoundFontTextView;
      TextView channelProgramSoundFontTextView = ViewBindings.findChildViewById(rootView, id);
      if (channelProgramSoundFontTextView == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root of another type fails
      // with ClassCastException rather than the missing-ID exception.
      return new AdapterItemChannelProgramBinding((RelativeLayout) rootView,
          channelProgramBankTextView, channelProgramLabelTextView, channelProgramSelectedImageView,
          channelProgramSoundFontTextView);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message, and
    // itself throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
