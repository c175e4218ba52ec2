/*
 * Wraps the fragment_channels_linear_layout layout, a ScrollView root containing one LinearLayout,
 * exposed as channelsLayout. bind makes sure that LinearLayout exists before building the binding.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentChannelsLinearLayoutBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Always set, because bind refuses to build a binding without it; it keeps this same
     * LinearLayout for the binding's life.
     */
    @NonNull
    public final LinearLayout channelsLayout;

    private FragmentChannelsLinearLayoutBinding(@NonNull ScrollView rootView,
            @NonNull LinearLayout channelsLayout) {
        this.rootView = rootView;
        this.channelsLayout = channelsLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChannelsLinearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so nothing is attached and the caller places the
        // ScrollView itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChannelsLinearLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is kept out of inflate so that bind always receives the ScrollView root and
        // never the parent.
        View root = inflater.inflate(R.layout.fragment_channels_linear_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChannelsLinearLayoutBinding bind(@NonNull View rootView) {
        // Looks up the required child; if it is missing, it is reported by its ID.
        int id;
        // If channelsLayout is absent, the break leaves this block with id set to its ID, which
        // the code below reports.
        missingId: {
            id = R.id.channelsLayout;
            LinearLayout channelsLayout = ViewBindings.findChildViewById(rootView, id);
            if (channelsLayout == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ScrollView; any other root throws
            // ClassCastException after the child lookup succeeds.
            return new FragmentChannelsLinearLayoutBinding((ScrollView) rootView, channelsLayout);
        }
        // getResourceName gives the full name of the missing ID for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
