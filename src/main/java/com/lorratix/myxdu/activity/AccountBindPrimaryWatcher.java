/*
 * Keeps the username half of an AccountBindingItem's currentAccountInfo pair in step with the
 * username field of an item row. After each edit, afterTextChanged reads the field and stores a
 * new pair: the field's text becomes the first value and the old second value is kept. The other
 * two callbacks do nothing.
 */
package com.lorratix.myxdu.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorratix.myxdu.databinding.ItemAccountBindBinding;

import app.course.model.AccountBindingItem;

import kotlin.Pair;

public final class AccountBindPrimaryWatcher implements TextWatcher {
    public final ItemAccountBindBinding binding;
    public final AccountBindingItem viewModel;

    public AccountBindPrimaryWatcher(AccountBindingItem accountBindingItem, ItemAccountBindBinding itemAccountBindBinding) {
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
            Editable text = itemAccountBindBinding.username.getText();
            if (text == null) {
                name = null;
            } else {
                name = text.toString();
            }
            // Builds a new Pair instead of changing the old one; for example, ("old", "pw") with
            // the field showing "bob" becomes ("bob", "pw").
            updatedPair = pair.copy(name, pair.getSecond());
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
