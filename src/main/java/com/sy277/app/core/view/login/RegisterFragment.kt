package com.sy277.app.core.view.login

/**
 * 注册：the mobile SMS login, which registers a number the server does not know yet (the reply's
 * action_type is then "register").
 */
class RegisterFragment : LoginFragment()
