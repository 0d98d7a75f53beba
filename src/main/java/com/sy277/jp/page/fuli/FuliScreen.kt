/*
 * Shows the sign-in rule dialog while the view model's ruleDlg flag is true; dismissing it sets
 * that flag to false, so the next recomposition drops the dialog.
 */
package com.sy277.jp.page.fuli

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun FuliSignRuleDialog(){

    val viewModel = viewModel<FuliViewModel>()

    val ruleDlgState = remember { viewModel.ruleDlg }

    if (ruleDlgState.value) {

        Dialog(
            onDismissRequest = {
                ruleDlgState.value = false
            },
        ) {

            fuliRuleContent()

        }
    }
}
