package com.lorvinix.base

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import java.lang.reflect.ParameterizedType

/**
 * Base view model that owns one repository, of the type given as [T] by the subclass; a [T] that
 * is no AbsRepository (a view model without requests) leaves it null.
 */
abstract class AbsViewModel<T>(application: Application) :
    AndroidViewModel(application) {

    /**
     * The repository, made with its no-argument constructor; null when [T] cannot be read from the
     * class declaration or the repository cannot be made.
     */
    @JvmField
    var mRepository: T? = createRepository()

    @Suppress("UNCHECKED_CAST")
    private fun createRepository(): T? {
        // Walks up from the concrete class to the first declaration that names a repository
        // class, e.g. `VipViewModel : BaseViewModel<VipRepository>`; a type variable such as the
        // `T` of an intermediate generic base is passed over.
        var clazz: Class<*>? = javaClass
        while (clazz != null && clazz != AbsViewModel::class.java) {
            val type = clazz.genericSuperclass
            if (type is ParameterizedType) {
                for (arg in type.actualTypeArguments) {
                    if (arg is Class<*> && AbsRepository::class.java.isAssignableFrom(arg)) {
                        return try {
                            arg.getDeclaredConstructor().newInstance() as T
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                }
            }
            clazz = clazz.superclass
        }
        return null
    }

    /**
     * Drops the repository's pending requests together with the view model.
     */
    override fun onCleared() {
        super.onCleared()
        (mRepository as? AbsRepository)?.unDisposable()
    }
}
