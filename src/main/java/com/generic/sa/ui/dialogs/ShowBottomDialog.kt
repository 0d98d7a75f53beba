package com.generic.sa.ui.dialogs

import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable

/** content with a sheet (bottomContent) that sheetState slides up from the bottom. */
@Composable
fun ShowBottomDialog(
    sheetState: ModalBottomSheetState,
    bottomContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = { bottomContent() },
        content = content,
    )
}
