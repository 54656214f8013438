/*
 * Wraps the activity_main layout in typed view references. Both inflate overloads inflate the
 * layout, add it to the parent only when asked, and pass the root to bind. bind looks up six
 * required children by id and builds the binding only when every one is found; otherwise it
 * throws, naming the first id it could not find. The root view must be a LinearLayout, because
 * bind casts it to one.
 */
package com.synolin.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synolin.test.R;

public final class ActivityMainBinding implements ViewBinding {
    public final LinearLayout imageContainer;
    public final ImageView ivTitleGif;
    public final ImageView ivTitleRotate;
    public final RecyclerView recyclerView;
    /**
     * Kept private and exposed only through getRoot, unlike the public child fields.
     */
    private final LinearLayout rootView;
    public final LinearLayout titleContainer;
    public final TextView tvOverallStatus;

    private ActivityMainBinding(LinearLayout rootView, LinearLayout imageContainer, ImageView ivTitleGif, ImageView ivTitleRotate, RecyclerView recyclerView, LinearLayout titleContainer, TextView tvOverallStatus) {
        this.rootView = rootView;
        this.imageContainer = imageContainer;
        this.ivTitleGif = ivTitleGif;
        this.ivTitleRotate = ivTitleRotate;
        this.recyclerView = recyclerView;
        this.titleContainer = titleContainer;
        this.tvOverallStatus = tvOverallStatus;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater itself, so bind always receives the layout's
        // own root; when attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // id always holds the id whose lookup is in progress or failed; each else branch below
        // overwrites it, so the exception names the right view.
        int id = R.id.image_container;
        LinearLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
        if (imageContainer != null) {
            int gifId = R.id.iv_title_gif;
            ImageView ivTitleGif = ViewBindings.findChildViewById(rootView, gifId);
            if (ivTitleGif != null) {
                int rotateId = R.id.iv_title_rotate;
                ImageView ivTitleRotate = ViewBindings.findChildViewById(rootView, rotateId);
                if (ivTitleRotate != null) {
                    int recyclerId = R.id.recycler_view;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, recyclerId);
                    if (recyclerView != null) {
                        int titleId = R.id.title_container;
                        LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, titleId);
                        if (titleContainer != null) {
                            int statusId = R.id.tv_overall_status;
                            TextView tvOverallStatus = ViewBindings.findChildViewById(rootView, statusId);
                            if (tvOverallStatus != null) {
                                // Reached only when all six lookups returned non-null views.
                                return new ActivityMainBinding((LinearLayout) rootView, imageContainer, ivTitleGif, ivTitleRotate, recyclerView, titleContainer, tvOverallStatus);
                            }
                            // tv_overall_status was the only lookup that failed; each else branch
                            // is reached only when every earlier lookup succeeded.
                            id = statusId;
                        } else {
                            id = titleId;
                        }
                    } else {
                        id = recyclerId;
                    }
                } else {
                    id = rotateId;
                }
            } else {
                id = gifId;
            }
        }
        // Reached only on a failed lookup, for example a missing recycler_view leaves id equal to
        // recyclerId. If image_container is missing, id keeps the value it was first given.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
