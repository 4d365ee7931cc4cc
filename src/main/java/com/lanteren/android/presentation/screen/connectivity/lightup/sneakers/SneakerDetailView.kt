/*
 * Declares SneakerDetailView as an interface with no members to implement.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.sneakers

interface SneakerDetailView {

}
