/*
 * View model for NewUserFuliFragment, with no members of its own, built on App.instance.
 */
package com.sy277.app.core.view.me

import com.sy277.app.App
import com.sy277.app.core.vm.BaseViewModel

class NewUserViewModel : BaseViewModel<Any>(App.instance)
