/*
 * Resolves a ViewModelStore on demand by calling the owner producer each time it is invoked and
 * reading that owner's store.
 */
package site.timemachine.dictation.ui.errorwords

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ErrorWordListViewModelStoreProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
