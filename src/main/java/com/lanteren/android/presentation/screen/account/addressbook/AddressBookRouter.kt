/*
 * Injectable address book router with no constructor dependencies and no members.
 */
package com.lanteren.android.presentation.screen.account.addressbook

import javax.inject.Inject

class AddressBookRouter @Inject constructor()
