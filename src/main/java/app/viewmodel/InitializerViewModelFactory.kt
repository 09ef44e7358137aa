/*
 * Creates view models from a fixed list of initializers matched by exact class, and supports only
 * the creation path that receives CreationExtras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerViewModelFactory(vararg val initializers: ViewModelInitializer<*>) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        // Every initializer is checked, so when two share a class the last one's result wins.
        for (initializer in initializers) {
            if (initializer.clazz == modelClass) {
                viewModel = initializer.initializer(extras) as? T
            }
        }
        // Throws IllegalArgumentException when no class matches or the matching initializer gives
        // null.
        return viewModel ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
    }
}
