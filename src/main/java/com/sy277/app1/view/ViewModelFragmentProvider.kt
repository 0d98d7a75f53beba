/*
 * A producer that always returns the fragment it was constructed with.
 */
package com.sy277.app1.view

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
