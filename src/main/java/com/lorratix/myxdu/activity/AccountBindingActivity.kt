/*
 * Shows the user's stored credentials for five services as an editable list and saves them all
 * from a toolbar action. onCreate builds a RecyclerView whose rows are AccountBindingItem models,
 * and each model carries its own loadAccountInfo and saveAccountInfo lambdas tied to one default
 * SharedPreferences key. When a row is bound, its stored values are loaded into the model's
 * currentAccountInfo and copied into the text fields, and text watchers receive both the model and
 * the row binding. The save action later walks every model and passes its currentAccountInfo pair
 * to that model's saveAccountInfo, while the up button leaves without saving.
 */
package com.lorratix.myxdu.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.databinding.ActivityAccountBindingBinding
import com.lorratix.myxdu.databinding.ItemAccountBindBinding
import app.course.model.AccountBindingItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import crypto.PasswordEncryptor

/**
 * Built on BaseActivity with a toolbar and the bind string as its title, so the options menu below
 * appears in that toolbar.
 */
class AccountBindingActivity : BaseActivity<ActivityAccountBindingBinding>(hasToolbar = true, titleResId = R.string.bind) {
    override val viewBinding: ActivityAccountBindingBinding by lazy { ActivityAccountBindingBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in lifecycleScope so the delay suspends instead of blocking the main thread, and
        // the coroutine is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            with(viewBinding.stateLayout) {
                showLoading()
                // The loading state stays visible for 200 ms before the list is built and shown.
                delay(200L)
                with(viewBinding.recViewAccountInfo) {
                    linear()
                    setup {
                        addType<AccountBindingItem>(R.layout.item_account_bind)
                        onBind {
                            with(ItemAccountBindBinding.bind(itemView)) {
                                getModel<AccountBindingItem>().apply {
                                    this@with.accountName.text = this.accountName
                                    this@with.accountDescription.text = this.accountDescription
                                    username.hint = this.usernameHint
                                    layoutUsername.visibility = if (usernameFieldVisible) View.VISIBLE else View.GONE
                                    password.hint = this.passwordHint
                                    layoutPassword.visibility = if (passwordFieldVisible) View.VISIBLE else View.GONE
                                    // Each bind replaces currentAccountInfo with the stored pair,
                                    // so the model starts from saved data rather than from
                                    // anything typed earlier.
                                    currentAccountInfo = loadAccountInfo()
                                    username.setText(currentAccountInfo?.first)
                                    // The watchers are attached only after setText, so filling in
                                    // the stored values does not reach them.
                                    username.addTextChangedListener(AccountBindPrimaryWatcher(this@apply, this@with))
                                    password.setText(currentAccountInfo?.second)
                                    password.addTextChangedListener(AccountBindSecondaryWatcher(this@apply, this@with))
                                }
                            }
                        }
                    }.models = listOf(
                        AccountBindingItem(
                            accountName = getString(R.string.sports_item_name),
                            accountDescription = getString(R.string.sports_item_description),
                            loadAccountInfo = {
                                // Stored as "<username> <encrypted password>"
                                PreferenceManager.getDefaultSharedPreferences(MyXdu.context).getString("account_pe", "").let {
                                    // A missing or blank value gives (null, null). Otherwise the
                                    // value is split on spaces: the first part is the username and
                                    // the second is the ciphertext, decrypted with the username as
                                    // its second argument. For example, "u1 C9" gives ("u1",
                                    // decrypt("C9", "u1")).
                                    if (it.isNullOrBlank()) null to null
                                    else it.split(" ")[0] to PasswordEncryptor.decrypt(it.split(" ")[1], it.split(" ")[0])
                                }
                            },
                            saveAccountInfo = { username, password ->
                                try {
                                    val accountInfo = when {
                                        // A null or empty username stores an empty string, which
                                        // clears the entry even if a password was typed. A null
                                        // password is encrypted as "". The username is passed as
                                        // the second argument, matching the decrypt call in
                                        // loadAccountInfo.
                                        !username.isNullOrEmpty() -> "$username ${PasswordEncryptor.encrypt(password.orEmpty(), username.orEmpty())}"
                                        else -> ""
                                    }
                                    // commit = true writes synchronously, so the value has been
                                    // persisted before the lambda returns true.
                                    PreferenceManager.getDefaultSharedPreferences(MyXdu.context).edit(commit = true) {
                                        putString("account_pe", accountInfo)
                                    }
                                    true
                                } catch (e: Exception) {
                                    // Any exception from encryption or storage is printed and
                                    // reported as false instead of propagating.
                                    e.printStackTrace()
                                    false
                                }
                            }
                        ),
                        AccountBindingItem(
                            accountName = getString(R.string.life798_item_name),
                            accountDescription = getString(R.string.life798_item_description),
                            usernameHint = getString(R.string.water_phone),
                            loadAccountInfo = {
                                PreferenceManager.getDefaultSharedPreferences(MyXdu.context).getString("account_life798", null) to null
                            },
                            saveAccountInfo = { username, _ ->
                                PreferenceManager.getDefaultSharedPreferences(MyXdu.context).edit(commit = true) {
                                    // Only the username is kept because this item hides its
                                    // password field. Passing null to putString removes the key.
                                    putString("account_life798", username)
                                }
                                true
                            },
                            passwordFieldVisible = false
                        ),
                        AccountBindingItem(
                            accountName = getString(R.string.physics_item_name),
                            accountDescription = getString(R.string.physics_item_description),
                            loadAccountInfo = {
                                PreferenceManager.getDefaultSharedPreferences(MyXdu.context).getString("account_physics_exp", null).let {
                                    // Uses the same "<username> <encrypted password>" layout as
                                    // the sports item, under its own key. Here an empty or missing
                                    // value gives (null, null).
                                    if (it.isNullOrEmpty()) null to null
                                    else it.split(" ")[0] to PasswordEncryptor.decrypt(it.split(" ")[1], it.split(" ")[0])
                                }
                            },
                            saveAccountInfo = { username, password ->
                                try {
                                    // Same rule as the sports item: an empty username clears the
                                    // stored entry.
                                    val accountInfo = when {
                                        !username.isNullOrEmpty() -> "$username ${PasswordEncryptor.encrypt(password.orEmpty(), username.orEmpty())}"
                                        else -> ""
                                    }
                                    // Written synchronously, as with the sports entry.
                                    PreferenceManager.getDefaultSharedPreferences(MyXdu.context).edit(commit = true) {
                                        putString("account_physics_exp", accountInfo)
                                    }
                                    true
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    false
                                }
                            }
                        ),
                        AccountBindingItem(
                            accountName = getString(R.string.electricity_item_name),
                            accountDescription = getString(R.string.electricity_item_description),
                            loadAccountInfo = {
                                null to PreferenceManager.getDefaultSharedPreferences(MyXdu.context).getString("password_electricity", null)
                            },
                            saveAccountInfo = { _, password ->
                                PreferenceManager.getDefaultSharedPreferences(MyXdu.context).edit(commit = true) {
                                    // The password is stored as given, without PasswordEncryptor.
                                    // The username field is hidden for this item, and a null
                                    // password removes the key.
                                    putString("password_electricity", password)
                                }
                                true
                            },
                            usernameFieldVisible = false
                        ),
                        AccountBindingItem(
                            accountName = getString(R.string.network_item_name),
                            accountDescription = getString(R.string.network_item_description),
                            loadAccountInfo = {
                                null to PreferenceManager.getDefaultSharedPreferences(MyXdu.context).getString("password_campus_network", null)
                            },
                            saveAccountInfo = { _, password ->
                                PreferenceManager.getDefaultSharedPreferences(MyXdu.context).edit(commit = true) {
                                    // Like the electricity item, this stores the plain password
                                    // under its own key and ignores the username.
                                    putString("password_campus_network", password)
                                }
                                true
                            },
                            usernameFieldVisible = false
                        )
                    )
                    // The cache size equals the model count, five here, so every row view stays
                    // cached once created instead of being recycled and rebound.
                    setItemViewCacheSize(bindingAdapter.models?.size ?: 0)
                }
                // Switches from the loading view to the list only after the models are assigned.
                showContent()
            }
        }
    }

    /**
     * Inflates the menu that contains the save action handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.account_binding_menu, menu)
        return true
    }

    /**
     * Save writes every account and closes the screen, home closes without writing, and any other
     * item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save_account_info -> {
                // models is typed as a list of Any, so each entry is cast before its own save
                // lambda is called with the first and second values of currentAccountInfo.
                viewBinding.recViewAccountInfo.models?.forEach {
                    it as AccountBindingItem
                    it.saveAccountInfo(it.currentAccountInfo?.first, it.currentAccountInfo?.second)
                }
                // The toast is shown after the loop without reading the Boolean each save lambda
                // returns.
                Toast.makeText(this, R.string.account_info_save_successfully, Toast.LENGTH_SHORT).show()
                finishWithAnimation()
                true
            }
            // Toolbar up closes the screen without calling any saveAccountInfo, so edits made here
            // are not stored.
            android.R.id.home -> {
                finishWithAnimation()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
