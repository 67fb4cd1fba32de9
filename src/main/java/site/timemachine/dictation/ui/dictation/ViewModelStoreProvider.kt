/*
 * Each call reruns the owner producer and returns that owner's viewModelStore, so the owner is
 * resolved lazily.
 */
package site.timemachine.dictation.ui.dictation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
