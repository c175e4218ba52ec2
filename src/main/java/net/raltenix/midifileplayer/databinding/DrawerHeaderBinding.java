/*
 * Wraps the drawer_header layout, whose root is a RelativeLayout, exposing two plain views, a
 * LinearLayout, two Buttons and an AppCompatImageButton as public final fields. inflate creates
 * the hierarchy, and bind resolves the six children in sequence, throwing on the first one
 * missing. Only a complete set reaches the private constructor, so holders of a binding can use
 * every field without null checks.
 */
package net.raltenix.midifileplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.raltenix.midifileplayer.R;

public final class DrawerHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as plain View, so the layout may use any view class for this ID and its lookup can
     * fail only by being absent.
     */
    @NonNull
    public final View backgroundColorView;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final Button contactButton;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final AppCompatImageButton panicButton;

    @NonNull
    public final Button purchaseButton;

    /**
     * Two pairs of parameters share a type, the two Views and the two Buttons, so swapping them
     * compiles without error but wires the wrong views.
     */
    private DrawerHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull View backgroundColorView, @NonNull View backgroundView,
            @NonNull Button contactButton, @NonNull LinearLayout mainLayout,
            @NonNull AppCompatImageButton panicButton, @NonNull Button purchaseButton) {
        this.rootView = rootView;
        this.backgroundColorView = backgroundColorView;
        this.backgroundView = backgroundView;
        this.contactButton = contactButton;
        this.mainLayout = mainLayout;
        this.panicButton = panicButton;
        this.purchaseButton = purchaseButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams here; attachment happens in the next step, and it
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.drawer_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerHeaderBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        // The lookups run from backgroundColorView to purchaseButton. When several views are
        // missing, the earliest in this order is the one named in the exception.
        missingId: {
            id = R.id.backgroundColorView;
            View backgroundColorView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundColorView == null) {
                break missingId;
            }

            id = R.id.backgroundView;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.contactButton;
            Button contactButton = ViewBindings.findChildViewById(rootView, id);
            if (contactButton == null) {
                break missingId;
            }

            id = R.id.mainLayout;
            LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.panicButton;
            // Declared as AppCompatImageButton, so a plain ImageButton under this ID throws
            // ClassCastException at this assignment rather than reaching the missing-ID path.
            AppCompatImageButton panicButton = ViewBindings.findChildViewById(rootView, id);
            if (panicButton == null) {
                break missingId;
            }

            id = R.id.purchaseButton;
            Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
            if (purchaseButton == null) {
                break missingId;
            }

            // The root is cast only after all six lookups succeed; if drawer_header's root is not
            // a RelativeLayout, ClassCastException is thrown here.
            return new DrawerHeaderBinding((RelativeLayout) rootView, backgroundColorView,
                    backgroundView, contactButton, mainLayout, panicButton, purchaseButton);
        }
        // The block is left only through a break, so id here always holds the ID whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
