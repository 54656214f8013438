/*
 * Wraps the item_server card layout in typed references to its three text views. Inflation never
 * attaches through the inflater; the root is added to the parent by hand when requested, and then
 * bind resolves the children. The root must be a MaterialCardView, because bind casts it.
 */
package com.synolin.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.synolin.test.R;

public final class ItemServerBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final TextView tvServerAddress;
    public final TextView tvServerName;
    public final TextView tvServerStatus;

    private ItemServerBinding(MaterialCardView rootView, TextView tvServerAddress, TextView tvServerName, TextView tvServerStatus) {
        this.rootView = rootView;
        this.tvServerAddress = tvServerAddress;
        this.tvServerName = tvServerName;
        this.tvServerStatus = tvServerStatus;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    public static ItemServerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemServerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, so bind always sees the card itself; a null parent
        // with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.item_server, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemServerBinding bind(View rootView) {
        // id tracks the lookup that failed, so the error message can name that view.
        int id = R.id.tv_server_address;
        TextView tvServerAddress = ViewBindings.findChildViewById(rootView, id);
        if (tvServerAddress != null) {
            int nameId = R.id.tv_server_name;
            TextView tvServerName = ViewBindings.findChildViewById(rootView, nameId);
            if (tvServerName != null) {
                int statusId = R.id.tv_server_status;
                TextView tvServerStatus = ViewBindings.findChildViewById(rootView, statusId);
                if (tvServerStatus != null) {
                    // Built only after the address, name and status views are all found.
                    return new ItemServerBinding((MaterialCardView) rootView, tvServerAddress, tvServerName, tvServerStatus);
                }
                id = statusId;
            } else {
                id = nameId;
            }
        }
        // If tv_server_address is missing, id still holds its initial value; otherwise it holds
        // the nameId or statusId that was set in the failing branch.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
