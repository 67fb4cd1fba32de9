@file:JvmName("RepositoryKt")

package site.timemachine.dictation.data

import androidx.lifecycle.MutableLiveData

/**
 * postValue may be called from any thread; observers receive the value on the main thread.
 */
infix fun <T> Result<T>.submitTo(liveData: MutableLiveData<Result<T>>) = liveData.postValue(this)
