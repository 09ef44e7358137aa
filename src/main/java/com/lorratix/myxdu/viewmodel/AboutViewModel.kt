/*
 * Checks for app updates. checkUpdate reads the installed version code, passes it to the
 * repository's update check, and copies each emitted Resource into LiveData that observers read.
 */
package com.lorratix.myxdu.viewmodel

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.model.network.UpdateInfo
import com.lorratix.myxdu.repository.MyXduRepository
import kotlinx.coroutines.launch

class AboutViewModel(application: Application) : AndroidViewModel(application) {

    private val updateResult = MutableLiveData<Resource<UpdateInfo>>()
    val updateResultLiveData = updateResult

    fun checkUpdate() {
        viewModelScope.launch {
            MyXduRepository.checkUpdate(
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    MyXdu.application.packageManager.getPackageInfo(MyXdu.application.packageName, 0).versionCode.toLong()
                } else {
                    MyXdu.application.packageManager.getPackageInfo(MyXdu.application.packageName, 0).longVersionCode and 0xFFFFFFFFL
                }
            ).collect {
                // Each emitted Resource replaces the previous value, so observers see the latest
                // state of the check.
                updateResult.value = it
            }
        }
    }
}
