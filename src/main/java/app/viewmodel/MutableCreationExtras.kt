/*
 * Builds a modifiable CreationExtras holding copied entries from a given instance, or from
 * CreationExtras.a_3 when none is given.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class MutableCreationExtras : CreationExtras {
    constructor() : this(CreationExtras.a_3)
    
    constructor(initialExtras: CreationExtras) : super() {
        a.putAll(initialExtras.a)
    }
    
}
