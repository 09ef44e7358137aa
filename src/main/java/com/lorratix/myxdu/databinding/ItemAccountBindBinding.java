/*
 * Binds an account-binding card item whose root is a MaterialCardView. It holds username and
 * password inputs, each in its own TextInputLayout, plus name and description texts. inflate
 * builds a detached tree for bind, which resolves six ids in order and throws naming the first one
 * missing. Field names drop the et_ and tv_ prefixes of their ids, so password holds et_password
 * and accountName holds tv_account_name.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAccountBindBinding implements ViewBinding {
    public final MaterialCardView rootView;

    public final TextInputEditText password;

    public final TextInputEditText username;

    public final TextInputLayout layoutPassword;

    public final TextInputLayout layoutUsername;

    public final TextView accountDescription;

    public final TextView accountName;

    public ItemAccountBindBinding(MaterialCardView rootView, TextInputEditText password,
            TextInputEditText username, TextInputLayout layoutPassword,
            TextInputLayout layoutUsername, TextView accountDescription, TextView accountName) {
        this.rootView = rootView;
        this.password = password;
        this.username = username;
        this.layoutPassword = layoutPassword;
        this.layoutUsername = layoutUsername;
        this.accountDescription = accountDescription;
        this.accountName = accountName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemAccountBindBinding inflate(LayoutInflater inflater) {
        // Without a parent, the card root's layout_ attributes are not applied; the caller
        // attaches getRoot.
        return bind(inflater.inflate(R.layout.item_account_bind, null, false));
    }

    @SuppressWarnings({"unused", "RedundantSuppression"})
    public static ItemAccountBindBinding bind(View view) {
        // id is set before every lookup, so it identifies the missing child on the error path.
        int id;
        // Every required child must be present; the first missing one is reported by name.
        missingId: {
            // Edit texts are looked up before their enclosing TextInputLayouts, so if both
            // et_password and layout_password are missing, the message names et_password.
            id = R.id.et_password;
            TextInputEditText password;
            password = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.et_username;
            TextInputEditText username;
            username = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (username == null) {
                break missingId;
            }

            id = R.id.layout_password;
            TextInputLayout layoutPassword;
            layoutPassword = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (layoutPassword == null) {
                break missingId;
            }

            id = R.id.layout_username;
            TextInputLayout layoutUsername;
            layoutUsername = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (layoutUsername == null) {
                break missingId;
            }

            id = R.id.tv_account_description;
            TextView accountDescription;
            accountDescription = (TextView) ViewBindings.findChildViewById(view, id);
            if (accountDescription == null) {
                break missingId;
            }

            id = R.id.tv_account_name;
            TextView accountName;
            accountName = (TextView) ViewBindings.findChildViewById(view, id);
            if (accountName == null) {
                break missingId;
            }

            // The root must be a MaterialCardView; any other top element throws ClassCastException
            // once all six children are found.
            return new ItemAccountBindBinding((MaterialCardView) view, password, username,
                    layoutPassword, layoutUsername, accountDescription, accountName);
        }
        // Example: with tv_account_name absent, the first five lookups pass and the message ends
        // with id/tv_account_name.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
