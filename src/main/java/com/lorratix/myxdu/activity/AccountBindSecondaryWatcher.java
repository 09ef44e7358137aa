/*
 * Keeps the password half of an AccountBindingItem's currentAccountInfo pair in step with the
 * password field of an item row. After each edit, afterTextChanged stores a new pair that keeps
 * the old first value and takes the field's text as the second. The other two callbacks do
 * nothing.
 */
package com.lorratix.myxdu.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorratix.myxdu.databinding.ItemAccountBindBinding;

import app.course.model.AccountBindingItem;

import kotlin.Pair;

public final class AccountBindSecondaryWatcher implements TextWatcher {
    public final ItemAccountBindBinding binding;
    public final AccountBindingItem viewModel;

    public AccountBindSecondaryWatcher(AccountBindingItem accountBindingItem, ItemAccountBindBinding itemAccountBindBinding) {
        this.viewModel = accountBindingItem;
        this.binding = itemAccountBindBinding;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        AccountBindingItem accountBindingItem = this.viewModel;
        String name;
        ItemAccountBindBinding itemAccountBindBinding = this.binding;
        Pair<String, String> pair = accountBindingItem.currentAccountInfo;
        Pair<String, String> updatedPair = null;
        // A null pair stays null, so typing never creates account info; the item must already hold
        // a pair for an edit to be recorded.
        if (pair != null) {
            Editable text = itemAccountBindBinding.password.getText();
            if (text == null) {
                name = null;
            } else {
                name = text.toString();
            }
            // Only the second slot changes; for example, ("bob", "old") with the field showing
            // "secret" becomes ("bob", "secret").
            updatedPair = pair.copy(pair.getFirst(), name);
        }
        accountBindingItem.currentAccountInfo = updatedPair;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
