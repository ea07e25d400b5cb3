package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrolor.pdcore.R as PDCoreR
import com.fenrolor.pdcore.compose.components.circularProFamily

/**
 * Search text field content composable.
 * Displays a search input field with a back handler and a clear button.
 *
 * Usage:
 * ```kotlin
 * @Composable
 * fun MyScreen() {
 *     var searchValue by remember { mutableStateOf("") }
 *
 *     SearchTextField(
 *         searchValue = searchValue,
 *         onSearchValueChange = { searchValue = it }
 *     )
 * }
 * ```
 *
 * @param searchValue Current search text value
 * @param onSearchValueChange Callback when search value changes
 * @param modifier Optional modifier for customization
 */
@Composable
fun SearchTextField(
    searchValue: String,
    onSearchValueChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Read once and shared with the back handler and the clear button, so all three act on the
    // same focus.
    val focusManager = LocalFocusManager.current
    // While the field holds text, a back press clears the text and focus. With empty text the
    // press passes on to earlier back handlers.
    BackHandler(enabled = searchValue.isNotEmpty(), onBack = {
        onSearchValueChange("")
        focusManager.clearFocus()
    })
    // Corner size given in percent
    val shape = RoundedCornerShape(12)
    // Both container colors are transparent, so the parent background shows through focused or
    // not. The cursor and focused underline share one gray.
    val textFieldColors = TextFieldDefaults.colors(
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        cursorColor = colorResource(PDCoreR.color.pdcore_auxiliary_warm_gray),
        focusedIndicatorColor = colorResource(PDCoreR.color.pdcore_auxiliary_warm_gray)
    )

    // onValueChange is remembered with onSearchValueChange as its key, so a new lambda is made
    // only when the caller passes a different callback. maxLines = 1 keeps the search to a single
    // line.
    TextField(
        value = searchValue,
        onValueChange = remember(onSearchValueChange) { { onSearchValueChange(it) } },
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp, top = 16.dp)
            .fillMaxWidth(),
        textStyle = TextStyle(
            color = Color.Black,
            fontSize = 16.sp,
            fontFamily = circularProFamily,
            lineHeight = 22.sp
        ),
        placeholder = { Text(text = "Search") },
        leadingIcon = {
            Icon(
                imageVector = Icons.Sharp.Search,
                contentDescription = null
            )
        },
        trailingIcon = {
            SearchClearButtonContent(
                onSearchValueChange = onSearchValueChange,
                focusManager = focusManager
            )
        },
        maxLines = 1,
        shape = shape,
        colors = textFieldColors
    )
}
