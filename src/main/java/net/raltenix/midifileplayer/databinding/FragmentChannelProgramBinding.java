/*
 * Gives typed access to the fragment_channel_program layout, a RelativeLayout root holding one
 * RecyclerView. inflate builds the hierarchy, and bind checks that the RecyclerView exists before
 * the binding is constructed.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class FragmentChannelProgramBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Non-null in every binding, because bind throws instead of constructing one without this
     * view.
     */
    @NonNull
    public final RecyclerView fragmentChannelProgramsRecyclerView;

    private FragmentChannelProgramBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView fragmentChannelProgramsRecyclerView) {
        this.rootView = rootView;
        this.fragmentChannelProgramsRecyclerView = fragmentChannelProgramsRecyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChannelProgramBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the root has default LayoutParams and must be added to
        // a view tree by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChannelProgramBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the step below adds the root only when attachToParent is
        // true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_channel_program, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChannelProgramBinding bind(@NonNull View rootView) {
        // Looks up the required child; if it is missing, it is reported by its ID.
        int id;
        // With one child, the labeled block still gives a single exit for failure. Leaving it
        // means the RecyclerView lookup returned null and id holds its ID.
        missingId: {
            id = R.id.fragmentChannelProgramsRecyclerView;
            RecyclerView fragmentChannelProgramsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentChannelProgramsRecyclerView == null) {
                break missingId;
            }

            // The root is cast only after the RecyclerView is found; a root that is not a
            // RelativeLayout throws ClassCastException here.
            return new FragmentChannelProgramBinding((RelativeLayout) rootView,
                    fragmentChannelProgramsRecyclerView);
        }
        // A missing RecyclerView is reported through its resource name in a NullPointerException
        // raised at bind time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
