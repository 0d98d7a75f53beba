/*
 * Sets the status bar color, then shows the search page with a retained view model.
 */
package com.sy277.v27

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.sy277.jp.CF3
import com.sy277.v27.search.SearchPage
import com.sy277.v27.search.SearchVM

@Composable
fun SearchActivityContent(){
    val systemUiController = rememberSystemUiController()
    systemUiController.setStatusBarColor(CF3, darkIcons = true)
    // viewModel() returns the same instance across recompositions.
    val model:SearchVM = viewModel()
    SearchPage(model)
}
