/*
 * Models key events as a sealed hierarchy whose only case is the back button.
 */
package com.lanmezo.pratik

sealed class KeyEvent {

    object BackButton : KeyEvent()
}
