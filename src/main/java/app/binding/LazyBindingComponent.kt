/*
 * Implements Observable by handing callback registration to a PropertyChangeRegistry, which is not
 * created until the first time it is accessed.
 */
package app.binding

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry

abstract class LazyBindingComponent : Observable {
    val instance by lazy {
        PropertyChangeRegistry()
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) = instance.add(callback)

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) = instance.remove(callback)
}
