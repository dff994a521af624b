/*
 * The theme MainActivity applies before its window is created.
 */
package o

import com.gardalix.shuimianfusleepdaily.R

object ThemeIds {
    val theme = R.style.AppTheme
}
